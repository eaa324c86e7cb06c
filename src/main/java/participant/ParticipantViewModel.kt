/*
 * Loads one user's profile into a private state flow, exposed as ParticipantState, and tracks a
 * bookmark flag in its own flow. load and bookmark each launch a coroutine in viewModelScope and
 * write their results back into those flows.
 */
package participant

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import participant.models.InternalParticipantState
import participant.models.ParticipantState
import useCases.BookmarkUserUseCase
import useCases.GetUserProfileUseCase

class ParticipantViewModel(
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val bookmarkUserUseCase: BookmarkUserUseCase,
) : ViewModel() {
    private val _internalState = MutableStateFlow(InternalParticipantState())
    val uiState: StateFlow<ParticipantState> = _internalState.map { ParticipantState(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ParticipantState(InternalParticipantState()))
    private val _bookmarked = MutableStateFlow(false)
    /**
     * Read-only view of the flag; only bookmark writes it.
     */
    val bookmarked: StateFlow<Boolean> = _bookmarked

    fun load(userId: String) {
        viewModelScope.launch {
            // Both branches clear isLoading. A failure keeps any earlier profile and stores the
            // error message, or a fallback text when the message is null.
            getUserProfileUseCase(userId).onSuccess { profile ->
                _internalState.update { it.copy(isLoading = false, profile = profile, error = null) }
            }.onFailure { error -> _internalState.update { it.copy(isLoading = false, error = error.message ?: "Ошибка") } }
        }
    }

    fun bookmark(userId: String) {
        // A failure is ignored, so the flag keeps its previous value.
        viewModelScope.launch { bookmarkUserUseCase(userId).onSuccess { _bookmarked.value = true } }
    }
}
