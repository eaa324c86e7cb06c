/*
 * A serializable notification: numeric id, text and creation time as text.
 */
package models

import kotlinx.serialization.Serializable

@Serializable
data class Notification(
    val id: Int,
    val text: String,
    val createdAt: String
)
