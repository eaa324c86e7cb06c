package models

import kotlinx.serialization.Serializable

/**
 * A response to a project; its id is the one that accepting or rejecting it takes.
 */
@Serializable
data class ProjectApplicant(
    val id: Int,
    val projectId: Int,
    val userId: Int,
    val userName: String,
    val message: String,
    val status: String
)
