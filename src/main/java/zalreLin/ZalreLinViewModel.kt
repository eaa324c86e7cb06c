package zalreLin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import useCases.BookmarkUserUseCase
import useCases.GetUserProfileUseCase
import zalreLin.models.InternalZalreLinState
import zalreLin.models.ZalreLinState

class ZalreLinViewModel(
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val bookmarkUserUseCase: BookmarkUserUseCase,
) : ViewModel() {
    private val _internalState = MutableStateFlow(InternalZalreLinState())
    val uiState: StateFlow<ZalreLinState> = _internalState.map { ZalreLinState(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ZalreLinState(InternalZalreLinState()))
    private val _bookmarked = MutableStateFlow(false)
    val bookmarked: StateFlow<Boolean> = _bookmarked

    fun load(userId: String) {
        viewModelScope.launch {
            getUserProfileUseCase(userId).onSuccess { profile ->
                _internalState.update { it.copy(isLoading = false, profile = profile, error = null) }
            }.onFailure { error -> _internalState.update { it.copy(isLoading = false, error = error.message ?: "Ошибка") } }
        }
    }

    fun bookmark(userId: String) {
        viewModelScope.launch { bookmarkUserUseCase(userId).onSuccess { _bookmarked.value = true } }
    }
}
