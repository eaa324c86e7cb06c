/*
 * Turns registration form input into a validated sign-up request and exposes the form as read-only
 * UI state. Screen intents change a private mutable state, and uiState maps every change into a
 * RegistrationState. On register, every field is validated and its error resource is set or
 * cleared. Only if all fields pass does a coroutine call the register use case and report
 * progress, success or failure through the snackbar manager. A success also sets isAuthed, which
 * the screen reads as isRegister.
 */
package registration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import obdevo.core.ui.generated.resources.Res
import obdevo.core.ui.generated.resources.error_consent_not_given
import obdevo.core.ui.generated.resources.error_email_length
import obdevo.core.ui.generated.resources.error_email_wrong
import obdevo.core.ui.generated.resources.error_login_length
import obdevo.core.ui.generated.resources.error_password_and_passord_copy_not_equal
import obdevo.core.ui.generated.resources.error_password_length
import obdevo.core.ui.generated.resources.error_password_must_contain_digits_and_letter
import obdevo.core.ui.generated.resources.snackbar_registration_failed
import obdevo.core.ui.generated.resources.snackbar_registration_in_progress
import obdevo.core.ui.generated.resources.snackbar_registration_success
import registration.models.InternalRegistrationState
import registration.models.RegistrationState
import useCases.RegisterUseCase
import utils.SnackBarManager

class RegistrationViewModel(
    private val registerUseCase: RegisterUseCase,
    val snackBarManager: SnackBarManager
) : ViewModel() {

    /**
     * Holds every form value and error text; all writes go through updateState.
     */
    private val _internalState = MutableStateFlow(InternalRegistrationState())

    /**
     * isAuthed is published as isRegister. The value built from a fresh InternalRegistrationState
     * is shown until the first mapped value arrives, and the mapping stays active for 5 seconds
     * after the last subscriber leaves.
     */
    val uiState: StateFlow<RegistrationState> = _internalState.map { internalState ->
        RegistrationState(
            email = internalState.email,
            emailErrorText = internalState.emailErrorText,
            login = internalState.login,
            loginErrorText = internalState.loginErrorText,
            password = internalState.password,
            passwordErrorText = internalState.passwordErrorText,
            passwordCopy = internalState.passwordCopy,
            passwordCopyErrorText = internalState.passwordCopyErrorText,
            consent = internalState.consent,
            consentErrorText = internalState.consentErrorText,
            isRegister = internalState.isAuthed,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        RegistrationState(InternalRegistrationState())
    )

    /**
     * Checks every field instead of stopping at the first failure, so all errors appear together.
     * For example, email "ab" gets the length error, "abc" gets the wrong-format error and "a@b"
     * passes, since the format check only looks for "@".
     */
    private fun validateForm(): Boolean {
        var isOk = true
        if (_internalState.value.email.length < 3) {
            updateState { it.copy(emailErrorText = Res.string.error_email_length) }
            isOk = false
        } else if (_internalState.value.email.contains("@")) {
            updateState { it.copy(emailErrorText = null) }
        } else {
            updateState { it.copy(emailErrorText = Res.string.error_email_wrong) }
            isOk = false
        }

        if (_internalState.value.login.length < 3) {
            updateState { it.copy(loginErrorText = Res.string.error_login_length) }
            isOk = false
        } else {
            updateState { it.copy(loginErrorText = null) }
        }

        // Password must contain at least one letter and at least one digit
        if (_internalState.value.password.length < 8) {
            // Length is checked first, so "abc1" gets the length error. "abcdefgh" gets the
            // letters-and-digits error, and "abcdefg1" passes.
            updateState { it.copy(passwordErrorText = Res.string.error_password_length) }
            isOk = false
        } else if (_internalState.value.password.toCharArray().map { it.isLetter() }.contains(true)
            && _internalState.value.password.toCharArray().map { it.isDigit() }.contains(true)
        ) {
            updateState { it.copy(passwordErrorText = null) }
        } else {
            updateState { it.copy(passwordErrorText = Res.string.error_password_must_contain_digits_and_letter) }
            isOk = false
        }

        // Runs even when the password itself failed, so the mismatch error can show alongside the
        // password error.
        if (_internalState.value.password != _internalState.value.passwordCopy) {
            updateState { it.copy(passwordCopyErrorText = Res.string.error_password_and_passord_copy_not_equal) }
            isOk = false
        } else {
            updateState { it.copy(passwordCopyErrorText = null) }
        }

        // Registration is blocked until consent is true.
        if (_internalState.value.consent) {
            updateState { it.copy(consentErrorText = null) }
        } else {
            updateState { it.copy(consentErrorText = Res.string.error_consent_not_given) }
            isOk = false
        }

        return isOk
    }

    private fun onRegister() {
        // Validation runs before the coroutine starts, so error texts update at once even when
        // nothing is sent.
        val isOk = validateForm()
        viewModelScope.launch {
            if (isOk) {
                snackBarManager.showMessage(Res.string.snackbar_registration_in_progress)

                // Field values are read after validation. Each emitted result is handled: success
                // and failure are checked separately, so a result that is neither shows no
                // message.
                registerUseCase.invoke(
                    login = _internalState.value.login,
                    email = _internalState.value.email,
                    password = _internalState.value.password
                ).collect { res ->
                    if (res.isSuccess) {
                        snackBarManager.showMessage(Res.string.snackbar_registration_success)

                        // Flips the flag the screen observes as isRegister.
                        updateState { it.copy(isAuthed = true) }
                    }
                    if (res.exceptionOrNull() != null) {
                        snackBarManager.showMessage(Res.string.snackbar_registration_failed)
                    }
                }
            }
        }
    }

    private fun updateState(function: (InternalRegistrationState) -> InternalRegistrationState) {
        // update retries if the state changed concurrently, so the function may run more than once
        // and must only copy fields.
        _internalState.update {
            function(it)
        }
    }

    /**
     * The setter intents only store the new value; validation waits for OnRegister.
     */
    fun handleIntent(intent: RegistrationIntent) {
        when (intent) {
            RegistrationIntent.OnRegister -> onRegister()
            is RegistrationIntent.SetConsent -> updateState { it.copy(consent = intent.newConsent) }
            is RegistrationIntent.SetEmail -> updateState { it.copy(email = intent.newEmail) }
            is RegistrationIntent.SetLogin -> updateState { it.copy(login = intent.newLogin) }
            is RegistrationIntent.SetPassword -> updateState { it.copy(password = intent.newPassword) }
            is RegistrationIntent.SetPasswordCopy -> updateState { it.copy(passwordCopy = intent.newPasswordCopy) }
        }
    }
}
