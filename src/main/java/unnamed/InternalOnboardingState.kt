/*
 * Same four fields and defaults as the other Internal*State classes: no token, not loading, not
 * logged, no error.
 */
package unnamed

data class InternalOnboardingState(
    val token: String? = null,
    val isLoading: Boolean = false,
    val isLogged: Boolean = false,
    val errorMsg: String? = null
)
