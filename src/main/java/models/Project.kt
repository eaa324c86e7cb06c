package models

import kotlinx.serialization.Serializable
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * A project as the app shows it; serializable because project routes carry it on the back stack.
 */
@OptIn(ExperimentalTime::class)
@Serializable
data class Project(
    val id: String,
    val authorId: String,
    val title: String,
    val description: String,
    val briefDescription: String,
    val stage: ProjectStage,
    val status: ProjectStatus,
    val createdAt: Instant,
    val updatedAt: Instant,
    val viewsCount: Int,
    val likesCount: Int,
    val tags: List<String>,
    val neededRoles: List<String>,
    val roles: List<ProjectRole>,
    val authorName: String,
    val industry: String?
)
