/*
 * Holds the registration screen's state with its error texts still as string resources, so they
 * are resolved only where shown; the secondary constructor builds it from
 * InternalRegistrationState field by field.
 */
package registration.models

import org.jetbrains.compose.resources.StringResource

/**
 * Same fields as RegistrationData, plus isRegister, which is true once the internal state reports
 * isAuthed.
 */
data class RegistrationState(
    val email: String,
    val emailErrorText: StringResource?,
    val login: String,
    val loginErrorText: StringResource?,
    val password: String,
    val passwordErrorText: StringResource?,
    val passwordCopy: String,
    val passwordCopyErrorText: StringResource?,
    val consent: Boolean,
    val consentErrorText: StringResource?,
    val isRegister: Boolean,
) {
    /**
     * Copies each field one to one; isAuthed is exposed as isRegister.
     */
    constructor(internal: InternalRegistrationState) : this(
        email = internal.email,
        emailErrorText = internal.emailErrorText,
        login = internal.login,
        loginErrorText = internal.loginErrorText,
        password = internal.password,
        passwordErrorText = internal.passwordErrorText,
        passwordCopy = internal.passwordCopy,
        passwordCopyErrorText = internal.passwordCopyErrorText,
        consent = internal.consent,
        consentErrorText = internal.consentErrorText,
        isRegister = internal.isAuthed,
    )
}
