/*
 * Carries an email and password pair as a kotlinx-serializable request body.
 */
package remote.apis.dtos.requests

import kotlinx.serialization.Serializable

@Serializable
data class RequestLoginBodyDto(
	val email: String,
	val password: String
)
