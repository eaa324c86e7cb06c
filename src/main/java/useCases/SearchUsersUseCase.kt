package useCases

import models.UserProfile
import repositories.UsersRepository

class SearchUsersUseCase(
    private val usersRepository: UsersRepository
) {
    /**
     * The matching users and the total number of matches.
     */
    suspend operator fun invoke(query: String): Result<Pair<List<UserProfile>, Int>> =
        usersRepository.searchUsers(query)
}
