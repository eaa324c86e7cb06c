/*
 * Passes the auth repository's flow through as is; callers collect it, so invoke doesn't suspend.
 */
package useCases

import kotlinx.coroutines.flow.Flow
import repositories.AuthRepository

class GetIsAuthedUseCase(
    private val authRepository: AuthRepository
) {
    operator fun invoke(): Flow<Result<Unit>> {
        return authRepository.isAuthed()
    }
}
