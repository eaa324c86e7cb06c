package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.ui.NavDisplay
import androidx.savedstate.serialization.SavedStateConfiguration
import components.ProfileForm
import kotlinx.coroutines.launch
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import local.secureStore.FormDataStore
import local.secureStore.ProfileFillStore
import models.UserProfile
import org.koin.compose.viewmodel.koinViewModel
import useCases.GetUserInfoUseCase
import useCases.UpdateUserProfileUseCase

/**
 * Fills the new user's profile: the draft outlives restarts, and saving marks the profile filled.
 */
class OnBoardingViewModel(
    private val formDataStore: FormDataStore,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val updateUserProfileUseCase: UpdateUserProfileUseCase,
    private val profileFillManager: ProfileFillManager,
    private val profileFillStore: ProfileFillStore,
) : ViewModel() {
    val draft: UserProfile get() = formDataStore.draft

    fun keepDraft(draft: UserProfile) {
        formDataStore.draft = draft
    }

    fun save(profile: UserProfile) {
        viewModelScope.launch {
            val user = getUserInfoUseCase().getOrNull() ?: return@launch
            updateUserProfileUseCase(profile.copy(id = user.id, username = user.username)).onSuccess {
                profileFillStore.setProfileFilled(true)
                profileFillManager.markFilled()
            }
        }
    }
}

@Composable
fun OnBoardingNavigation(modifier: Modifier = Modifier, model: OnBoardingViewModel = koinViewModel()) {
    val stack = rememberNavBackStack(
        SavedStateConfiguration {
            serializersModule = SerializersModule {
                polymorphic(NavKey::class) {
                    subclass(Route.OnBoarding.Greeting::class, Route.OnBoarding.Greeting.serializer())
                    subclass(Route.OnBoarding.Description::class, Route.OnBoarding.Description.serializer())
                }
            }
        },
        Route.OnBoarding.Greeting
    )
    NavDisplay(backStack = stack, modifier = modifier, entryProvider = entryProvider {
        entry<Route.OnBoarding.Greeting> {
            Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text("Добро пожаловать!", style = MaterialTheme.typography.headlineMedium)
                Text("Расскажите о себе, чтобы команды могли вас найти.")
                Button(onClick = { stack.add(Route.OnBoarding.Description) }) { Text("Далее") }
            }
        }
        entry<Route.OnBoarding.Description> {
            Column(Modifier.fillMaxSize().padding(24.dp).verticalScroll(rememberScrollState())) {
                Text("О себе", style = MaterialTheme.typography.headlineMedium)
                ProfileForm(model.draft, onChange = model::keepDraft, onSave = model::save)
            }
        }
    })
}
