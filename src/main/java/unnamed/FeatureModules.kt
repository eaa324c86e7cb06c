/*
 * Koin modules that register the feature view models, so koinViewModel() can build them with
 * constructor parameters resolved from other Koin definitions.
 */
package unnamed

import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import participant.ParticipantViewModel
import projectDetails.ProjectDetailsViewModel
import usersSearch.UsersSearchViewModel

val onBoardingModule = module {
    viewModelOf(::OnBoardingViewModel)
}
val profileModule = module {
    viewModelOf(::ProfileViewModel)
    viewModelOf(::NotificationsViewModel)
    viewModelOf(::UsersSearchViewModel)
    viewModelOf(::ParticipantViewModel)
}
val projectsModule = module {
    viewModelOf(::ProjectsViewModel)
    viewModelOf(::ProjectDetailsViewModel)
}
