package remote.apis.dtos.responses

import kotlinx.serialization.Serializable

// الرد الذي يأتي من الـ API للتعليق الواحد
@Serializable
data class ResponseCommentDto(
    val id: Int? = null,
    val projectId: Int? = null,
    val userId: Int? = null,
    val authorId: Int? = null,
    val content: String? = null,
    val createdAt: String? = null,
    val authorName: String? = null
)
