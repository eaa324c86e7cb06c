/*
 * Holds the root NavigationState: it follows the auth flow and the profile-filled flag, and
 * handles sign-out and account deletion. Each auth success rebuilds the state with a fresh profile
 * check; an auth failure or a successful sign-out replaces it with a signed-out state.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import models.NavigationState
import useCases.DeleteAccountUseCase
import useCases.GetIsAuthedUseCase
import useCases.GetUserProfileUseCase
import useCases.LogoutUseCase

class NavigationViewModel(
    getIsAuthedUseCase: GetIsAuthedUseCase,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val profileFillManager: ProfileFillManager,
    private val deleteAccountUseCase: DeleteAccountUseCase,
) : ViewModel() {
    private val _uiState = MutableStateFlow(NavigationState())
    val uiState: StateFlow<NavigationState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // The stored session first, then every later sign-in.
            getIsAuthedUseCase().collect { res ->
                _uiState.value = if (res.isSuccess) {
                    // isProfileFilled() may call the backend, so the state updates only after it
                    // answers.
                    NavigationState(isAuthed = true, isProfileFilled = isProfileFilled())
                } else {
                    // Replacing the whole state drops any earlier isProfileFilled value.
                    NavigationState(isAuthed = false)
                }
            }
        }
        viewModelScope.launch {
            // Only true is applied, so a false or null here never sends a user back to onboarding.
            profileFillManager.isProfileFilled.collect { filled ->
                if (filled == true) _uiState.update { it.copy(isProfileFilled = true) }
            }
        }
    }

    /**
     * The manager's answer, else whether the backend's profile has its name filled in.
     */
    private suspend fun isProfileFilled(): Boolean = profileFillManager.isProfileFilled.value
        ?: getUserProfileUseCase().map { it.fullName.isNotBlank() }.getOrDefault(false)

    fun handleIntent(intent: NavigationIntent) {
        viewModelScope.launch {
            val result = when (intent) {
                NavigationIntent.Logout -> logoutUseCase()
                NavigationIntent.DeleteAccount -> deleteAccountUseCase()
            }
            // On failure the state is untouched and the user stays signed in; the manager is
            // cleared before the root switches.
            if (result.isSuccess) {
                profileFillManager.forget()
                _uiState.value = NavigationState(isAuthed = false)
            }
        }
    }
}
