package remote.apis.dtos.requests

import kotlinx.serialization.Serializable

/**
 * Serializable request body whose single required field, content, has no default, so decoding
 * needs it.
 */
@Serializable
data class RequestCommentBodyDto(val content: String)
