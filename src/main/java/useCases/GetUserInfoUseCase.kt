package useCases

import models.User
import repositories.UsersRepository

class GetUserInfoUseCase(
    private val usersRepository: UsersRepository
) {
    suspend operator fun invoke(): Result<User> = usersRepository.getUserInfo()
}
