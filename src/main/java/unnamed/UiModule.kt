package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import useCases.DeleteAccountUseCase
import useCases.GetIsAuthedUseCase
import useCases.GetUserProfileUseCase
import useCases.LogoutUseCase
import utils.SnackBarManager

val uiModule = module {
    viewModel {
        // A new instance is created for each view model owner; the five dependencies are resolved
        // from the modules below.
        NavigationViewModel(get<GetIsAuthedUseCase>(),get<GetUserProfileUseCase>(), get<LogoutUseCase>(),get<ProfileFillManager>(), get<DeleteAccountUseCase>())
    }
    // One SnackBarManager instance is shared by every consumer, unlike the view model above.
    single { SnackBarManager() }
    includes(onBoardingModule, profileModule, authModule, projectsModule)
}
