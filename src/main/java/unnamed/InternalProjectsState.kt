/*
 * Defaults describe an idle, logged-out state with neither a token nor an error message.
 */
package unnamed

data class InternalProjectsState(
    val token: String? = null,
    val isLoading: Boolean = false,
    val isLogged: Boolean = false,
    val errorMsg: String? = null
)
