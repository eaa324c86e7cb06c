package useCases

import repositories.AuthRepository

class LogoutUseCase(
    private val authRepository: AuthRepository
) {
    /**
     * Forgets the session and everything stored for the user on this device.
     */
    suspend operator fun invoke(): Result<Unit> = authRepository.logout()
}
