/*
 * Deletes the account through the auth repository, which takes no arguments, and returns its
 * Result unchanged.
 */
package useCases

import repositories.AuthRepository

class DeleteAccountUseCase(
    private val authRepository: AuthRepository
) {
    suspend operator fun invoke(): Result<Unit> {
        return authRepository.deleteAccount()
    }
}
