/*
 * Holds one contact entry as a type string and value string, serializable by
 * kotlinx.serialization.
 */
package remote.apis.dtos.common

import kotlinx.serialization.Serializable

@Serializable
data class ContactDto(
    val type: String,
    val value: String
)
