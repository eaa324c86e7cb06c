/*
 * Deserializes a user's counts; absent fields default to zero, though the nullable types still
 * allow null.
 */
package remote.apis.dtos.responses

import kotlinx.serialization.Serializable

@Serializable
data class UserStatsDto(
    val views: Int? = 0,
    val saved: Int? = 0,
    val projects: Int? = 0,
)
