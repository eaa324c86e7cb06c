package usersSearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import useCases.SearchUsersUseCase

class UsersSearchViewModel(private val searchUsersUseCase: SearchUsersUseCase) : ViewModel() {
    private val _uiState = MutableStateFlow(UsersSearchState())
    val uiState: StateFlow<UsersSearchState> = _uiState.asStateFlow()
    private var search: Job? = null

    /**
     * Each query replaces the search still running; a blank query shows nothing.
     */
    fun setQuery(query: String) {
        // Cancelling first keeps a result from the older query, if still pending, from landing
        // over the state set below.
        search?.cancel()
        // The state is rebuilt rather than copied, so the previous users, total and error are
        // cleared. Loading is shown only when a search will run.
        _uiState.value = UsersSearchState(query = query, isLoading = query.isNotBlank())
        if (query.isBlank()) return
        search = viewModelScope.launch {
            // Only the search is trimmed; the state keeps the query as typed.
            searchUsersUseCase(query.trim()).onSuccess { (users, total) ->
                _uiState.update { it.copy(users = users, totalItems = total, isLoading = false) }
            }.onFailure { error -> _uiState.update { it.copy(isLoading = false, error = error.message) } }
        }
    }
}
