/*
 * Pairs an email and a password as one value.
 */
package login.models

data class LoginFormData(
    val email: String,
    val password: String
)
