/*
 * Decodes a response wrapping project DTOs, where the projects list itself may be null.
 */
package remote.apis.dtos.responses

import kotlinx.serialization.Serializable
import remote.apis.dtos.common.ResponseProjectDto

@Serializable
data class ResponseProjectsDto(
    val projects: List<ResponseProjectDto>?
)
