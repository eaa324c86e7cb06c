package remote.apis.dtos.requests

import kotlinx.serialization.Serializable
import remote.apis.dtos.common.ProjectRoleDto

/**
 * Only title is required; omitted fields take their defaults when decoded, status falling back to
 * "idea", though an explicit null is also allowed.
 */
@Serializable
data class RequestCreateProjectBodyDto(
    val authorId: Int? = null,
    val title: String,
    val description: String? = null,
    val status: String? = "idea",
    val industry: String? = null,
    val roles: List<ProjectRoleDto>? = null,

)
