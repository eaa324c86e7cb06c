/*
 * A user summary; full name and avatar may be absent.
 */
package models

data class User(
    val id: String,
    val username: String,
    val email: String,
    val fullName: String?,
    val avatarUrl: String?
)
