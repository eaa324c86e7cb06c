package unnamed

import brasaRo.BrasaRoViewModel
import org.koin.core.module.dsl.viewModelOf
import usersSearch.UsersSearchViewModel
import zalreLin.ZalreLinViewModel
import org.koin.dsl.module

val onBoardingModule = module { }
val profileModule = module {
    viewModelOf(::ProfileViewModel)
    viewModelOf(::UsersSearchViewModel)
    viewModelOf(::ZalreLinViewModel)
}
val projectsModule = module {
    viewModelOf(::ProjectsViewModel)
    viewModelOf(::BrasaRoViewModel)
}
