/*
 * One user profile from the backend; a body lacking id or username fails to decode.
 */
package remote.apis.dtos.responses

import kotlinx.serialization.Serializable

@Serializable
data class ResponseUserDto(
    val id: Int,
    val username: String,
    val fullName: String? = null,
    val university: String? = null,
    val bio: String? = null,
    val skills: List<String> = emptyList(),
    val interests: List<String> = emptyList()
)
