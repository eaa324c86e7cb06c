/*
 * A comment as the UI shows it, every field a string.
 */
package models

data class ProjectComment(
    val id: String,
    val authorName: String,
    val content: String,
    val createdAt: String
)
