package local.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached project; the list columns are stored as JSON text through ListStringConverter.
 */
@Entity
data class ProjectEntity(
    @PrimaryKey val id: String,
    val authorId: String,
    val title: String,
    val description: String,
    val briefDescription: String,
    val stage: String,
    val status: String,
    val createdAt: Long,
    val updatedAt: Long,
    val viewsCount: Int,
    val likesCount: Int,
    val tags: List<String>,
    val neededRoles: List<String>,
    val authorName: String,
    val industry: String?
)
