/*
 * The login screen's actions: editing email, editing password, submitting.
 */
package login

sealed interface LoginIntent {
    data class SetEmail(val newEmail: String) : LoginIntent
    data class SetPassword(val newPassword: String) : LoginIntent
    object OnLogin : LoginIntent
}
