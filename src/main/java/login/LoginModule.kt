/*
 * Koin module that builds LoginViewModel from the LoginUseCase and SnackBarManager registered in
 * the container.
 */
package login

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import useCases.LoginUseCase
import utils.SnackBarManager

val loginModule: Module = module {
    viewModel {
        LoginViewModel(
            get<LoginUseCase>(),
            get<SnackBarManager>()
        )
    }
}
