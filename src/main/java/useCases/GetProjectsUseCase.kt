package useCases

import models.Project
import repositories.ProjectsRepository

class GetProjectsUseCase(
    private val projectsRepository: ProjectsRepository
) {
    suspend operator fun invoke(): Result<List<Project>> = projectsRepository.getProjects()
}
