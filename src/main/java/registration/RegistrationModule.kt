/*
 * Koin module that builds RegistrationViewModel, resolving its two dependencies from the
 * container.
 */
package registration

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import useCases.RegisterUseCase
import utils.SnackBarManager

val registrationModule: Module = module {
    viewModel {
        // Positional arguments must follow the constructor's parameter order.
        RegistrationViewModel(
            get<RegisterUseCase>(),
            get<SnackBarManager>()
        )
    }
}
