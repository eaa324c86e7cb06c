/*
 * Hands a complete profile to the users repository and returns its Result untouched.
 */
package useCases

import models.UserProfile
import repositories.UsersRepository

class UpdateUserProfileUseCase(
    private val usersRepository: UsersRepository
) {
    suspend operator fun invoke(profile: UserProfile): Result<Unit> {
        return usersRepository.updateProfile(profile)
    }
}
