package registration.models

import org.jetbrains.compose.resources.StringResource

/**
 * Error texts are resource keys, resolved by the screen; null means no error.
 */
data class InternalRegistrationState(
    val email: String = "",
    val emailErrorText: StringResource? = null,
    val login: String = "",
    val loginErrorText: StringResource? = null,
    val password: String = "",
    val passwordErrorText: StringResource? = null,
    val passwordCopy: String = "",
    val passwordCopyErrorText: StringResource? = null,
    val consent: Boolean = false,
    val consentErrorText: StringResource? = null,
    val isAuthed: Boolean = false,
)
