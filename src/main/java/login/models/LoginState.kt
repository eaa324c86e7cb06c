package login.models

data class LoginState(
    val email: String,
    val password: String,
    val isAuthed: Boolean
){
    /**
     * Copies each field one to one from the internal state into the public state.
     */
    constructor(internalRegistrationState: InternalLoginState) : this(
        email = internalRegistrationState.email,
        password = internalRegistrationState.password,
        isAuthed = internalRegistrationState.isAuthed
    )
}
