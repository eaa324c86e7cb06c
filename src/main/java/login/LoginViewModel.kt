/*
 * Holds the login form state and runs sign-in. Screen actions arrive through handleIntent, which
 * either edits email or password in a private state flow or starts a login. The public uiState
 * wraps that flow in LoginState. Progress and outcome are shown as snack bar messages, and a
 * successful login sets isAuthed in the state.
 */
package login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.ktor.client.plugins.ResponseException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import login.models.InternalLoginState
import login.models.LoginState
import obdevo.core.ui.generated.resources.Res
import obdevo.core.ui.generated.resources.snackbar_field_is_empty
import obdevo.core.ui.generated.resources.snackbar_login_in_progress
import obdevo.core.ui.generated.resources.snackbar_login_server_error
import obdevo.core.ui.generated.resources.snackbar_login_success
import obdevo.core.ui.generated.resources.snackbar_login_unknown_error
import useCases.LoginUseCase
import utils.SnackBarManager

class LoginViewModel(
    private val loginUseCase: LoginUseCase,
    val snackBarManager: SnackBarManager
) : ViewModel() {

    private val _internalState = MutableStateFlow(InternalLoginState())

    /**
     * WhileSubscribed(5_000) keeps the mapping alive for five seconds after the last collector
     * leaves, so a brief gap does not restart it. Before the first mapped value, collectors see a
     * LoginState built from a default internal state.
     */
    val uiState: StateFlow<LoginState> = _internalState.map { LoginState(it) }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        LoginState(InternalLoginState())
    )

    /**
     * An empty field sends nothing; a refusal by the server and no answer at all show different texts.
     */
    private fun onLogin() {
        // The state is read before launching, so the credentials checked and sent are those
        // present at tap time, not later edits.
        val state = _internalState.value
        viewModelScope.launch {
            if (state.email.isBlank() || state.password.isBlank()) {
                snackBarManager.showMessage(Res.string.snackbar_field_is_empty)
                return@launch
            }
            snackBarManager.showMessage(Res.string.snackbar_login_in_progress)
            // Every emitted result is handled: each success shows the success text and sets
            // isAuthed, and each failure shows one of two error texts.
            loginUseCase(state.email, state.password).collect { res ->
                res.onSuccess {
                    snackBarManager.showMessage(Res.string.snackbar_login_success)
                    _internalState.update { it.copy(isAuthed = true) }
                }.onFailure { error ->
                    snackBarManager.showMessage(
                        if (error is ResponseException) Res.string.snackbar_login_server_error
                        else Res.string.snackbar_login_unknown_error
                    )
                }
            }
        }
    }

    fun handleIntent(intent: LoginIntent) {
        when (intent) {
            LoginIntent.OnLogin -> onLogin()
            is LoginIntent.SetEmail -> _internalState.update { it.copy(email = intent.newEmail) }
            is LoginIntent.SetPassword -> _internalState.update { it.copy(password = intent.newPassword) }
        }
    }
}
