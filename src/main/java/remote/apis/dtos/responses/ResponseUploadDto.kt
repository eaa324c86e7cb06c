/*
 * Holds an upload reply whose message and url default to null when the JSON omits them.
 */
package remote.apis.dtos.responses

import kotlinx.serialization.Serializable

@Serializable
data class ResponseUploadDto(
    val message: String? = null,
    val url: String? = null
)
