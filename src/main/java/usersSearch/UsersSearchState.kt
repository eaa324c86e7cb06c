/*
 * Immutable state for a user search; the defaults give an idle, empty search with no error.
 */
package usersSearch

import models.UserProfile

data class UsersSearchState(
    val query: String = "",
    val users: List<UserProfile> = emptyList(),
    val totalItems: Int = 0,
    val isLoading: Boolean = false,
    val error: String? = null
)
