/*
 * Hosts the sign-in flow as a Navigation 3 back stack that starts at the login route, with
 * registration pushed on top when requested. Each route entry resolves its own ViewModel through
 * Koin, collects that model's UI state and hands intents back to it. Both entries report success
 * to the caller through onAuth once their state flag becomes true; the caller decides what happens
 * after authentication.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import androidx.savedstate.serialization.SavedStateConfiguration
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import login.LoginScreen
import login.LoginViewModel
import login.models.LoginState
import org.koin.androidx.compose.koinViewModel
import registration.RegistrationScreen
import registration.RegistrationViewModel
import registration.models.RegistrationState

@Composable
fun AuthNavigation(
    modifier: Modifier = Modifier,
    onAuth: () -> Unit
) {
    // The stack is saved and restored with kotlinx serialization, and NavKey is polymorphic, so
    // every route that can be pushed must be registered as a subclass here or it cannot be
    // serialized. Login is the single starting entry.
    val stack = rememberNavBackStack(
        SavedStateConfiguration {
            serializersModule = SerializersModule {
                polymorphic(NavKey::class) {
                    subclass(
                        Route.Auth.Registration::class,
                        Route.Auth.Registration.serializer()
                    )
                    subclass(Route.Auth.Login::class, Route.Auth.Login.serializer())
                }
            }
        },
        Route.Auth.Login
    )

    val authViewModel = koinViewModel<AuthViewModel>()

    // The saveable state decorator keeps each entry's rememberSaveable state, and the ViewModel
    // store decorator scopes ViewModels to their entry, so a model lives as long as its entry
    // stays on the stack.
    NavDisplay(
        backStack = stack,
        modifier = modifier,
        entryDecorators = listOf(
            rememberSaveableStateHolderNavEntryDecorator(),
            rememberViewModelStoreNavEntryDecorator()
        ),

        entryProvider = entryProvider {
            entry<Route.Auth.Registration> {
                // Resolved inside the entry, so the ViewModel store decorator gives registration
                // its own model, separate from the login one.
                val model = koinViewModel<RegistrationViewModel>()
                val state by model.uiState.collectAsStateWithLifecycle()

                // Keyed on isRegister, so onAuth runs once each time the flag turns true, not on
                // every recomposition; a state that stays true after navigation back does not fire
                // again.
                LaunchedEffect(state.isRegister) {
                    if (state.isRegister) {
                        onAuth()
                    }
                }

                RegistrationScreen(
                    uiState = state,
                    handleIntent = model::handleIntent,
                    snackBarManager = model.snackBarManager
                )
            }
            entry<Route.Auth.Login> {
                val model = koinViewModel<LoginViewModel>()

                val state by model.uiState.collectAsStateWithLifecycle()

                // Login success is signalled through isAuthed, while registration uses isRegister;
                // either one leads to the same onAuth callback.
                LaunchedEffect(state.isAuthed) {
                    if (state.isAuthed) {
                        onAuth()
                    }
                }

                LoginScreen(
                    uiState = state,
                    snackBarManager = model.snackBarManager,
                    handleIntent = model::handleIntent,
                    goToRegister = { stack.add(Route.Auth.Registration) }
                )
            }
        }
    )
}
