/*
 * Login form data, with empty fields and not authenticated by default.
 */
package login.models

data class InternalLoginState(
    val email: String = "",
    val password: String = "",
    val isAuthed: Boolean = false,
)
