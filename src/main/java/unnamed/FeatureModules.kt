package unnamed

import brasaRo.BrasaRoViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import usersSearch.UsersSearchViewModel
import zalreLin.ZalreLinViewModel

val onBoardingModule = module {
    viewModelOf(::OnBoardingViewModel)
}
val profileModule = module {
    viewModelOf(::ProfileViewModel)
    viewModelOf(::NotificationsViewModel)
    viewModelOf(::UsersSearchViewModel)
    viewModelOf(::ZalreLinViewModel)
}
val projectsModule = module {
    viewModelOf(::ProjectsViewModel)
    viewModelOf(::BrasaRoViewModel)
}
