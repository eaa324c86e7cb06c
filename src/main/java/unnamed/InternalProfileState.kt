/*
 * Immutable snapshot; changing it means copy(), with an absent token or error held as null.
 */
package unnamed

data class InternalProfileState(
    val token: String? = null,
    val isLoading: Boolean = false,
    val isLogged: Boolean = false,
    val errorMsg: String? = null
)
