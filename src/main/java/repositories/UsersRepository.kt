package repositories

import models.User
import models.UserProfile

/**
 * Every call returns a failure as a Result value instead of throwing.
 */
interface UsersRepository {
    /**
     * The signed-in user, from the cache that signing in fills.
     */
    suspend fun getUserInfo(): Result<User>

    /**
     * The signed-in user's profile when userId is null.
     */
    suspend fun getUserProfile(userId: String?): Result<UserProfile>

    /**
     * The matching users of the backend's first page, with the total number of matches.
     */
    suspend fun searchUsers(query: String): Result<Pair<List<UserProfile>, Int>>

    /**
     * The whole profile is sent as the request body.
     */
    suspend fun updateProfile(profile: UserProfile): Result<Unit>

    suspend fun bookmarkUser(userId: String): Result<Unit>
}
