/*
 * Paging details of a list answer; absent keys take the defaults.
 */
package remote.apis.dtos.responses

import kotlinx.serialization.Serializable

@Serializable
data class PaginationDto(
    val page: Int = 1,
    val limit: Int = 20,
    val totalItems: Int = 0,
    val totalPages: Int = 0
)
