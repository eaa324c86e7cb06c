/*
 * Declares a Koin module of singletons for the API clients, the secure stores backed by the shared
 * KSafe, a logger and the repository implementations. It then includes platformModule, which
 * supplies the platform-specific bindings. Koin resolves each get() by type when a singleton is
 * first requested, so dependencies may come from either module.
 */
package unnamed

import eu.anifantakis.lib.ksafe.KSafe

import local.database.UserDataBase
import local.secureStore.AuthStore
import local.secureStore.FormDataStore
import local.secureStore.ProfileFillStore

import org.koin.dsl.module

import remote.apis.AuthApi
import remote.apis.BackendApi
import remote.apis.TestApi

import repositories.AuthRepository
import repositories.AuthRepositoryImpl
import repositories.NotificationsRepository
import repositories.NotificationsRepositoryImpl
import repositories.ProjectsRepository
import repositories.ProjectsRepositoryImpl
import repositories.UsersRepository
import repositories.UsersRepositoryImpl

import utils.Logger

val dataModule = module {

    single { TestApi() }

    single { AuthApi(get()) }

    single { BackendApi(get(),get()) }

    single { AuthStore(get<KSafe>()) }

    single { FormDataStore(get<KSafe>()) }

    single {
        // Building this store also passes its saved profile-filled flag to ProfileFillManager, so
        // the manager's state is restored the first time the store is resolved.
        ProfileFillStore(get<KSafe>()).also { store ->
            get<ProfileFillManager>().restore(store.isProfileFilled())
        }
    }

    single { Logger }

    // The database argument is typed explicitly as UserDataBase. The other arguments are inferred
    // from the constructor's parameter types.
    single<AuthRepository> { AuthRepositoryImpl(get(),get(),get(),get<UserDataBase>(),get(),get()) }

    single<ProjectsRepository> { ProjectsRepositoryImpl(get(),get(),get()) }
    single<UsersRepository> { UsersRepositoryImpl(get(),get(),get()) }
    single<NotificationsRepository> { NotificationsRepositoryImpl(get(),get())}

    includes(platformModule)
}
