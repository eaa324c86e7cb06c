/*
 * Pairs an integer project id with message text for serialization.
 */
package remote.apis.dtos.requests

import kotlinx.serialization.Serializable

@Serializable
data class RequestProjectResponseBodyDto(
	val projectId: Int,
	val message: String
)
