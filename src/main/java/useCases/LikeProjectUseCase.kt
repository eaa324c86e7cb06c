package useCases

import repositories.ProjectsRepository

class LikeProjectUseCase(
    private val projectsRepository: ProjectsRepository
) {
    /**
     * Toggles the like; the Result holds whether the project is liked afterwards.
     */
    suspend operator fun invoke(projectId: String): Result<Boolean> = projectsRepository.likeProject(projectId)
}
