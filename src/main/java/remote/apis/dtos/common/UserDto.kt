/*
 * A user as the backend sends it; any missing key decodes to null.
 */
package remote.apis.dtos.common

import kotlinx.serialization.Serializable

@Serializable
data class UserDto(
    val id: Int? = null,
    val username: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val avatarUrl: String? = null
)
