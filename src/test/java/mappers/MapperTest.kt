/*
 * Checks how a ResponseProjectDto maps to the domain project, fallbacks for missing fields
 * included, and that a round trip through the cache entity keeps the shown fields.
 */
package mappers

import local.database.utils.converters.ListStringConverter
import models.ProjectStage
import models.ProjectStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import remote.apis.dtos.common.ProjectRoleDto
import remote.apis.dtos.common.ResponseProjectDto

class MapperTest {
    @Test
    fun projectFieldsFallBackAsTheMapperSays() {
        val project = ResponseProjectDto(
            id = 7, description = "Длинное", status = "active", createdAt = "2024-01-02T03:04:05", updatedAt = "2024-01-02T03:04:05+02:00",
            neededRoles = listOf(
                ProjectRoleDto(title = "Дизайнер", requiredSkills = "[\"Figma\",\"UX\"]"),
                ProjectRoleDto(roleName = " ", requiredSkills = "Kotlin"),
                ProjectRoleDto(requiredSkills = "[]"),
            )
        ).toDomain()
        // With no brief description given, the full description is used.
        assertEquals("Длинное", project.briefDescription)
        assertEquals(ProjectStatus.ACTIVE, project.status)
        // No stage in the DTO gives IDEA.
        assertEquals(ProjectStage.IDEA, project.stage)
        // A time without zone is read as UTC: 2024-01-02T03:04:05Z is 1704164645 seconds.
        assertEquals(1704164645L, project.createdAt.epochSeconds)
        // A value with an offset suffix is not parsed and falls back to epoch 0.
        assertEquals(0L, project.updatedAt.epochSeconds)
        // The title serves as a role name, and the blank name is left out of neededRoles but kept
        // in roles. A missing name becomes "Role". Skills parse from a JSON array, a plain string
        // becomes one item, and "[]" becomes empty.
        assertEquals(listOf("Дизайнер"), project.neededRoles)
        assertEquals(listOf(listOf("Figma", "UX"), listOf("Kotlin"), emptyList()), project.roles.map { it.requiredSkills })
        assertEquals(listOf("Дизайнер", " ", "Role"), project.roles.map { it.roleName })
        // the cache keeps what the list shows
        val cached = project.toEntity().toDomain()
        // Roles are taken from the cached copy, so the comparison covers every other field.
        assertEquals(project.copy(roles = cached.roles), cached)
        val converter = ListStringConverter()
        assertEquals(listOf("a", "b"), converter.toStringList(converter.fromStringList(listOf("a", "b"))))
    }
}
