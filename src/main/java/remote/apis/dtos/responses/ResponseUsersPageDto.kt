/*
 * Deserializes one page of users; absent fields become an empty list and null pagination.
 */
package remote.apis.dtos.responses

import kotlinx.serialization.Serializable

@Serializable
data class ResponseUsersPageDto(
    val data: List<ResponseUserDto> = emptyList(),
    val pagination: PaginationDto? = null
)
