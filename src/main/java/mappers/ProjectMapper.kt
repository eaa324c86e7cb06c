/*
 * Converts a ResponseProjectDto into a Project and fills missing fields with defaults such as "0",
 * empty text, zero counts or empty lists. Roles come from the DTO's roles list or, when that is
 * null, from neededRoles. Each role's skills are decoded from a JSON string by the shared lenient
 * Json instance. Timestamps are parsed into Instant values and fall back to the epoch.
 */
package mappers

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import models.Project
import models.ProjectRole
import models.ProjectStage
import models.ProjectStatus
import remote.apis.dtos.common.ProjectRoleDto
import remote.apis.dtos.common.ResponseProjectDto
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

private val json = Json { ignoreUnknownKeys = true }

fun ResponseProjectDto.toDomain(): Project {
    // When stage is null, the status string also feeds ProjectStage, so both enums can come from
    // the same value.
    val status = ProjectStatus.fromString(this.status)
    return Project(
        id = this.id?.toString() ?: "0",
        authorId = this.authorId?.toString() ?: "0",
        title = this.title ?: "",
        description = this.description ?: "",
        briefDescription = this.briefDescription ?: this.description ?: "",
        stage = ProjectStage.fromString(this.stage ?: this.status),
        status = status,
        createdAt = parseInstant(this.createdAt),
        updatedAt = parseInstant(this.updatedAt ?: this.createdAt),
        viewsCount = this.viewsCount ?: 0,
        likesCount = this.likesCount ?: 0,
        tags = this.tags ?: emptyList(),
        neededRoles = this.roleNames(),
        roles = this.rolesList(),
        authorName = this.authorName ?: "",
        industry = this.industry
    )
}

private fun ResponseProjectDto.roleNames(): List<String> {
    // A non-null roles list wins even when it is empty, so the result is empty only when both
    // lists are null or hold no usable names. Title stands in for a missing role name, and blank
    // names are dropped.
    val dtos = this.roles ?: this.neededRoles ?: return emptyList()
    return dtos.mapNotNull { it.roleName ?: it.title }.filter { it.isNotBlank() }
}

private fun ResponseProjectDto.rolesList(): List<ProjectRole> {
    // Keeps one entry per DTO and does not filter, so it can hold more items than roleNames does.
    val dtos = this.roles ?: this.neededRoles ?: return emptyList()
    return dtos.map { dto ->
        ProjectRole(
            roleName = dto.roleName ?: dto.title ?: "Role",
            spotsTotal = dto.spotsTotal ?: 1,
            requiredSkills = parseSkills(dto)
        )
    }
}

// requiredSkills is a JSON array string; a plain value that is not JSON is kept as a single skill
private fun parseSkills(dto: ProjectRoleDto): List<String> {
    val raw = dto.requiredSkills ?: return emptyList()
    // For example, ["Kotlin","SQL"] decodes to two skills, while a bare Kotlin fails to decode and
    // is kept as one skill.
    return try {
        json.decodeFromString(
            ListSerializer(String.serializer()),
            raw
        )
    } catch (_: Exception) {
        // Blank input also fails to decode and ends here as an empty list.
        if (raw.isNotBlank() && raw != "[]") listOf(raw) else emptyList()
    }
}

// Timestamps without a zone suffix are treated as UTC; missing or invalid ones fall back to the epoch
@OptIn(ExperimentalTime::class)
private fun parseInstant(value: String?): Instant {
    if (value.isNullOrBlank()) return Instant.fromEpochSeconds(0)
    // A value without Z gets one appended, so 10:00:00 is read as 10:00 UTC.
    val normalized = if (!value.endsWith("Z")) "${value}Z" else value
    return Instant.parseOrNull(normalized) ?: Instant.fromEpochSeconds(0)
}
