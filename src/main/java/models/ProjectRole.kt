/*
 * A serializable role; unstated spots default to one, skills empty.
 */
package models

import kotlinx.serialization.Serializable

@Serializable
data class ProjectRole(
    val roleName: String,
    val spotsTotal: Int = 1,
    val requiredSkills: List<String> = emptyList()
)
