/*
 * Carries a project like response, where a JSON null liked decodes as null.
 */
package remote.apis.dtos.responses

import kotlinx.serialization.Serializable

@Serializable
data class ResponseProjectLikeDto(
    val liked: Boolean?
)
