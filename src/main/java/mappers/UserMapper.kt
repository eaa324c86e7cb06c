/*
 * Maps a remote UserDto to a database UserEntity or a domain User, and maps a UserEntity to a
 * User. Missing DTO fields get placeholder text.
 */
package mappers

import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import local.database.entities.UserEntity
import models.User
import remote.apis.dtos.common.UserDto

/**
 * Sets lastUpdated to the current clock time, so mapping the same DTO twice gives unequal
 * entities. University is always null.
 */
@OptIn(ExperimentalTime::class)

fun UserDto.toEntity(): UserEntity {
    // fullName joins first and last names. For example, firstName A with lastName null gives "A",
    // and both null gives an empty string, which becomes null.
    return UserEntity(
        id = this.id?.toString() ?: "no id",
        userName = this.username ?: "no username",
        email = this.email ?: "no email",
        fullName = listOfNotNull(this.firstName, this.lastName)
            .joinToString(" ")
            .takeIf { it.isNotBlank() },
        firstName = this.firstName,
        university = null,
        avatarUrl = this.avatarUrl,
        lastUpdated = Clock.System.now().toEpochMilliseconds()
    )
}

fun UserDto.toDomain(): User{

    return User(
        id = this.id?.toString() ?: "no id",
        username = this.username?:"no username",
        email = this.email?: "no email",
        fullName = listOfNotNull(this.firstName, this.lastName)
            .joinToString(" ")
            .takeIf { it.isNotBlank() },
        avatarUrl = this.avatarUrl
    )
}

fun UserEntity.toDomain(): User {
    return User(
        id = this.id,
        username = this.userName,
        email = this.email,
        fullName = this.fullName,
        avatarUrl = this.avatarUrl

    )

}
