package unnamed

import brasaRo.BrasaRoViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val onBoardingModule = module { }
val profileModule = module { }
val projectsModule = module {
    viewModelOf(::ProjectsViewModel)
    viewModelOf(::BrasaRoViewModel)
}
