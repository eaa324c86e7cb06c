/*
 * Wraps one status string in a serializable request body, serialized under the name status.
 */
package remote.apis.dtos.requests

import kotlinx.serialization.Serializable

@Serializable
data class RequestUpdateApplicantStatusDto(
    val status: String,
)
