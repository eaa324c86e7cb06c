/*
 * Holds a registration reply: access and refresh tokens plus the user, read from the JSON key
 * "user".
 */
package remote.apis.dtos.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import remote.apis.dtos.common.UserDto

@Serializable
data class ResponseRegisterDto(
    val accessToken: String,
    val refreshToken: String,
    @SerialName("user")
    val userDto: UserDto
)
