package remote.apis.dtos.common

import kotlinx.serialization.Serializable

/**
 * requiredSkills travels as a JSON array in a string, e.g. "[\"Kotlin\"]".
 */
@Serializable
data class ProjectRoleDto(
    val roleName: String? = null,
    val title: String? = null,
    val spotsTotal: Int? = null,
    val requiredSkills: String? = null
)
