/*
 * Sealed set of registration form actions, letting a when over them be exhaustive.
 */
package registration

sealed interface RegistrationIntent {
    data class SetEmail(val newEmail: String) : RegistrationIntent
    data class SetLogin(val newLogin: String) : RegistrationIntent
    data class SetPassword(val newPassword: String) : RegistrationIntent
    data class SetPasswordCopy(val newPasswordCopy: String) : RegistrationIntent
    data class SetConsent(val newConsent: Boolean) : RegistrationIntent
    /**
     * A single object suffices since submit carries no data.
     */
    object OnRegister : RegistrationIntent
}
