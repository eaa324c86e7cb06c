/*
 * Maps network DTOs for users and comments into domain models. Absent text becomes an empty
 * string, so the models hold empty strings rather than nulls.
 */
package mappers

import models.ProjectComment
import models.Skill
import models.UserProfile
import remote.apis.dtos.responses.ResponseCommentDto
import remote.apis.dtos.responses.ResponseUserDto

fun ResponseUserDto.toDomain() = UserProfile(
    id = id.toString(),
    username = username,
    fullName = fullName.orEmpty(),
    university = university.orEmpty(),
    bio = bio.orEmpty(),
    skills = skills.map { Skill(it) },
    interests = interests
)

/**
 * A missing comment id becomes "0", so several such comments share that id.
 */
fun ResponseCommentDto.toDomain() = ProjectComment(
    id = id?.toString() ?: "0",
    authorName = authorName ?: "",
    content = content ?: "",
    createdAt = createdAt ?: ""
)
