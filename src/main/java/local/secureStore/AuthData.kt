/*
 * Serializable holder for a user id and two tokens, each with a default value.
 */
package local.secureStore

import kotlinx.serialization.Serializable

@Serializable
internal data class AuthData(
    val userId: String = "",
    val accessToken: String = "",
    val refreshToken: String = "",
)
