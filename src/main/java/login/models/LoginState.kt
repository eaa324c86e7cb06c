/*
 * Login data with every field required, which the secondary constructor fills by copying each
 * field of an InternalLoginState.
 */
package login.models

data class LoginState(
    val email: String,
    val password: String,
    val isAuthed: Boolean
){
    constructor(internal: InternalLoginState) : this(
        email = internal.email,
        password = internal.password,
        isAuthed = internal.isAuthed
    )
}
