package registration.models

/**
 * What the registration form shows, with its error texts already resolved.
 */
data class RegistrationData(
    val email: String = "",
    val emailErrorText: String? = null,
    val login: String = "",
    val loginErrorText: String? = null,
    val password: String = "",
    val passwordErrorText: String? = null,
    val passwordCopy: String = "",
    val passwordCopyErrorText: String? = null,
    val consent: Boolean = false,
    val consentErrorText: String? = null,
)
