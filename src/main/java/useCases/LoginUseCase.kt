package useCases

import kotlinx.coroutines.flow.Flow
import repositories.AuthRepository

class LoginUseCase(
    private val authRepository: AuthRepository
) {
    /**
     * The flow emits the one outcome of the sign-in; a success has stored the session.
     */
    operator fun invoke(email: String, password: String): Flow<Result<Unit>> =
        authRepository.login(email, password)
}
