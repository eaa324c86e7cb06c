/*
 * Android bindings for a DataStore, a KSafe instance and two databases. Each is created once from
 * the Android Context, the first time it is requested.
 */
package unnamed

import android.content.Context

import androidx.datastore.core.DataStore

import eu.anifantakis.lib.ksafe.KSafe

import local.database.getProjectsDatabase
import local.database.getUserDatabase
import local.database.ProjectsDataBase
import local.database.UserDataBase
import local.datastore.createDataStore

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val platformModule: Module = module {
    single<DataStore<*>> { createDataStore(get<Context>()) }
    // androidContext() only works if an Android context was registered when Koin started.
    // Otherwise resolving this singleton fails.
    single { KSafe(androidContext()) }

    single<UserDataBase> {
        getUserDatabase(get<Context>()).build()
    }

    single<ProjectsDataBase> {
        getProjectsDatabase(get<Context>()).build()
    }
}
