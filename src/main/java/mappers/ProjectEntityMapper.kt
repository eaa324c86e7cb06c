/*
 * Converts projects between the domain model and the Room row. Enums go to and from their names,
 * Instants go to and from epoch milliseconds, and list fields pass through unchanged. roles has no
 * column, so a round trip rebuilds it from neededRoles.
 */
package mappers

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import local.database.entities.ProjectEntity
import models.Project
import models.ProjectRole
import models.ProjectStage
import models.ProjectStatus

/**
 * toEpochMilliseconds drops any sub-millisecond part, so an instant read back from the cache has
 * only millisecond precision. Stage and status names are read back by the case-insensitive
 * fromString lookups.
 */
@OptIn(ExperimentalTime::class)
fun Project.toEntity() = ProjectEntity(
    id = id,
    authorId = authorId,
    title = title,
    description = description,
    briefDescription = briefDescription,
    stage = stage.name,
    status = status.name,
    createdAt = createdAt.toEpochMilliseconds(),
    updatedAt = updatedAt.toEpochMilliseconds(),
    viewsCount = viewsCount,
    likesCount = likesCount,
    tags = tags,
    neededRoles = neededRoles,
    authorName = authorName,
    industry = industry
)

/**
 * The cache keeps the role names only, so each role comes back with its default spots and skills.
 */
@OptIn(ExperimentalTime::class)
fun ProjectEntity.toDomain() = Project(
    id = id,
    authorId = authorId,
    title = title,
    description = description,
    briefDescription = briefDescription,
    stage = ProjectStage.fromString(stage),
    status = ProjectStatus.fromString(status),
    createdAt = Instant.fromEpochMilliseconds(createdAt),
    updatedAt = Instant.fromEpochMilliseconds(updatedAt),
    viewsCount = viewsCount,
    likesCount = likesCount,
    tags = tags,
    neededRoles = neededRoles,
    roles = neededRoles.map { ProjectRole(it) },
    authorName = authorName,
    industry = industry
)
