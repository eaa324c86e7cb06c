package useCases

import models.UserProfile
import repositories.UsersRepository

class GetUserProfileUseCase(
    private val usersRepository: UsersRepository
) {
    /**
     * Without a userId, the signed-in user's own profile.
     */
    suspend operator fun invoke(userId: String? = null): Result<UserProfile> =
        usersRepository.getUserProfile(userId)
}
