package useCases

import models.User
import repositories.ProjectsRepository

class GetProjectMembersUseCase(
    private val projectsRepository: ProjectsRepository
) {
    suspend operator fun invoke(projectId: String): Result<List<User>> = projectsRepository.getProjectMembers(projectId)
}
