/*
 * Defines a Room table that stores one user profile row per string id, with several columns that
 * may be null.
 */
package local.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UserEntity(
    @PrimaryKey val id: String,
    val userName: String,
    val email: String,
    val fullName: String?,
    val firstName: String?,
    val university: String?,
    val avatarUrl: String?,
    val lastUpdated: Long
)
