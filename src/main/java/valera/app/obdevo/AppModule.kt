/*
 * Combines the UI, domain and data modules into one Koin module the app starts with.
 */
package valera.app.obdevo

import org.koin.core.module.Module
import org.koin.dsl.module
import unnamed.dataModule
import unnamed.domainModule
import unnamed.uiModule

val appModule: Module =
    module {
        includes(uiModule, domainModule, dataModule)
    }
