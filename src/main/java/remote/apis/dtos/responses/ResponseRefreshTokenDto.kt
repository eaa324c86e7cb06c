/*
 * Decodes a token refresh response carrying new access and refresh tokens plus user data.
 */
package remote.apis.dtos.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import remote.apis.dtos.common.UserDto

/**
 * Every field is nullable, and userDto is read from the JSON key user.
 */
@Serializable
data class ResponseRefreshTokenDto(
    val accessToken: String?,
    val refreshToken: String?,
    @SerialName("user")
    val userDto: UserDto?
)
