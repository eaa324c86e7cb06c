/*
 * Immutable state with optional token and error message, and loading and logged flags that default
 * to false.
 */
package unnamed

data class InternalAuthState(
    val token: String? = null,
    val isLoading: Boolean = false,
    val isLogged: Boolean = false,
    val errorMsg: String? = null
)
