/*
 * Holds a username, email and password as plain strings, serializable through
 * kotlinx.serialization.
 */
package remote.apis.dtos.requests

import kotlinx.serialization.Serializable

@Serializable
data class RequestRegisterBodyDto(
    val username: String,
    val email: String,
    val password: String,
)
