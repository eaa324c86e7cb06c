/*
 * Wraps one refresh token string in a serializable body.
 */
package remote.apis.dtos.requests

import kotlinx.serialization.Serializable

@Serializable
data class RequestRefreshAuthTokenBodyDto(
	val refreshToken: String
)
