package models

import kotlinx.serialization.Serializable

/**
 * A participant's profile; fullName, university, bio, skills and interests are its own fields, the ones
 * the user fills in.
 */
@Serializable
data class UserProfile(
    val id: String,
    val username: String,
    val fullName: String = "",
    val university: String = "",
    val bio: String = "",
    val skills: List<Skill> = emptyList(),
    val interests: List<String> = emptyList()
)
