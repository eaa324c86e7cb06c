package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import models.User
import models.UserProfile
import useCases.GetUserInfoUseCase
import useCases.GetUserProfileUseCase
import useCases.UpdateUserProfileUseCase

data class ProfileState(
    val user: User? = null,
    val profile: UserProfile? = null,
    val isEditing: Boolean = false,
    val errorMsg: String? = null
)

class ProfileViewModel(
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val updateUserProfileUseCase: UpdateUserProfileUseCase,
) : ViewModel() {
    private val _uiState = MutableStateFlow(ProfileState())
    val uiState: StateFlow<ProfileState> = _uiState.asStateFlow()

    fun load() {
        viewModelScope.launch {
            val user = getUserInfoUseCase().getOrNull()
            val profile = getUserProfileUseCase()
            _uiState.update { it.copy(user = user, profile = profile.getOrNull(), errorMsg = profile.exceptionOrNull()?.message) }
        }
    }

    fun edit(editing: Boolean) = _uiState.update { it.copy(isEditing = editing) }

    fun save(profile: UserProfile) {
        viewModelScope.launch {
            updateUserProfileUseCase(profile).onSuccess {
                _uiState.update { it.copy(profile = profile, isEditing = false) }
            }.onFailure { error -> _uiState.update { it.copy(errorMsg = error.message) } }
        }
    }
}
