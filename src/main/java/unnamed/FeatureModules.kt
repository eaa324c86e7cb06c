package unnamed

import org.koin.dsl.module

val onBoardingModule = module { }
val profileModule = module { }
val projectsModule = module { }
