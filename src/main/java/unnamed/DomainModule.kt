/*
 * Registers the domain layer's use cases with the Koin dependency container, so callers can ask
 * for them by type. Each use case receives one repository, which Koin resolves from the other
 * modules loaded alongside this one. ProfileFillManager is the only shared object declared here.
 */
package unnamed

import org.koin.dsl.module
import repositories.AuthRepository
import repositories.NotificationsRepository
import repositories.ProjectsRepository
import repositories.UsersRepository
import useCases.BookmarkUserUseCase
import useCases.CreateProjectUseCase
import useCases.DeleteAccountUseCase
import useCases.DeleteProjectUseCase
import useCases.GetApplicantsUseCase
import useCases.GetCommentsUseCase
import useCases.GetIsAuthedUseCase
import useCases.GetMyParticipationProjectsUseCase
import useCases.GetNotificationsUseCase
import useCases.GetProjectMembersUseCase
import useCases.GetProjectsUseCase
import useCases.GetUserInfoUseCase
import useCases.GetUserProfileUseCase
import useCases.LikeProjectUseCase
import useCases.LoginUseCase
import useCases.LogoutUseCase
import useCases.PostCommentUseCase
import useCases.PostProjectResponseUseCase
import useCases.RegisterUseCase
import useCases.SearchUsersUseCase
import useCases.UpdateApplicantStatusUseCase
import useCases.UpdateProjectUseCase
import useCases.UpdateUserProfileUseCase

/**
 * Nothing is built when this value is created. Koin runs each lambda only when its type is first
 * requested after the module has been loaded.
 */
val domainModule = module {
    // single keeps one instance for the whole container, so any state it holds is shared by every
    // class that injects it.
    single { ProfileFillManager() }
    // --- 認証 ---
    factory { GetIsAuthedUseCase(get<AuthRepository>()) }
    // factory builds a fresh use case on every injection, so state kept in one instance is never
    // seen by another. The repository passed in follows whatever scope that repository was
    // declared with.
    factory { RegisterUseCase(get<AuthRepository>()) }
    factory { LoginUseCase(get<AuthRepository>()) }

    // --- ユーザー/プロフィール ---
    factory { GetUserInfoUseCase(get<UsersRepository>()) }
    factory { GetUserProfileUseCase(get<UsersRepository>()) }
    factory { SearchUsersUseCase(get<UsersRepository>()) }
    factory { UpdateUserProfileUseCase(get<UsersRepository>()) }
    factory { BookmarkUserUseCase(get<UsersRepository>()) }

    // get<T>() fails at resolution time, not when the module loads, if no loaded module declares
    // the requested repository.
    factory { GetNotificationsUseCase(get<NotificationsRepository>()) }
  
    // --- プロジェクト関連 ---
    factory { GetProjectsUseCase(get<ProjectsRepository>()) }
    factory { LikeProjectUseCase(get<ProjectsRepository>()) }
    factory { GetCommentsUseCase(get<ProjectsRepository>()) }
    factory { PostCommentUseCase(get<ProjectsRepository>()) }
    factory { PostProjectResponseUseCase(get<ProjectsRepository>()) }
    factory { CreateProjectUseCase(get<ProjectsRepository>()) }
    factory { UpdateProjectUseCase(get<ProjectsRepository>()) }
    factory { DeleteProjectUseCase(get<ProjectsRepository>()) }
    // Declaration order inside a module does not affect resolution. These authentication use cases
    // behave the same under the project heading.
    factory { LogoutUseCase(get<AuthRepository>()) } 
    factory { DeleteAccountUseCase(get<AuthRepository>()) }
    factory { GetApplicantsUseCase(get<ProjectsRepository>()) }
    factory { UpdateApplicantStatusUseCase(get<ProjectsRepository>()) }
    factory { GetMyParticipationProjectsUseCase(get<ProjectsRepository>()) }
    factory { GetProjectMembersUseCase(get<ProjectsRepository>()) }
}
