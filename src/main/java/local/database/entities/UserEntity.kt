package local.database.entities

/**
 * Nullable profile fields may be absent; lastUpdated is a Long timestamp set by callers.
 */
data class UserEntity(
    val id: String,
    val userName: String,
    val email: String,
    val fullName: String?,
    val firstName: String?,
    val university: String?,
    val avatarUrl: String?,
    val lastUpdated: Long
)
