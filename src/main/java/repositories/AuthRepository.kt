package repositories

import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    /**
     * First the outcome of renewing the stored session, then every later sign-in; signing out is
     * answered by logout() and deleteAccount() themselves.
     */
    fun isAuthed(): Flow<Result<Unit>>

    /**
     * Emits once. On success, collectors of isAuthed also receive the sign-in.
     */
    fun register(login: String, email: String, password: String): Flow<Result<Unit>>

    fun login(email: String, password: String): Flow<Result<Unit>>

    suspend fun logout(): Result<Unit>

    suspend fun deleteAccount(): Result<Unit>
}
