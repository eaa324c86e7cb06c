/*
 * Shape of one project as the backend sends it, before mapping to the domain model.
 */
package remote.apis.dtos.common

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a project lacking any key still decodes; dates
 * stay unparsed strings.
 */
@Serializable
data class ResponseProjectDto(
    val id: Int? = null,
    val authorId: Int? = null,
    val title: String? = null,
    val description: String? = null,
    val briefDescription: String? = null,
    val stage: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val viewsCount: Int? = null,
    val likesCount: Int? = null,
    val tags: List<String>? = null,
    val roles: List<ProjectRoleDto>? = null,
    val neededRoles: List<ProjectRoleDto>? = null,
    val authorName: String? = null,
    val industry: String? = null
)
