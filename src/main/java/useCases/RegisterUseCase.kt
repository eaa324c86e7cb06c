package useCases

import kotlinx.coroutines.flow.Flow
import repositories.AuthRepository

class RegisterUseCase(
    private val authRepository: AuthRepository
) {
    /**
     * The flow emits the one outcome of the sign-up; a success has stored the new session.
     */
    operator fun invoke(login: String, email: String, password: String): Flow<Result<Unit>> =
        authRepository.register(login, email, password)
}
