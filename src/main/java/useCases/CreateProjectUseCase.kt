/*
 * Creates a project through the repository, passing each argument on by name and returning its
 * Result.
 */
package useCases

import models.Project
import models.ProjectRole
import repositories.ProjectsRepository

class CreateProjectUseCase(
    private val projectsRepository: ProjectsRepository
) {
    /**
     * When a caller leaves them out, industry defaults to null and roles to an empty list.
     */
    suspend operator fun invoke(
        title: String,
        description: String,
        industry: String? = null,
        roles: List<ProjectRole> = emptyList()
    ): Result<Project> = projectsRepository.createProject(
        title = title,
        description = description,
        industry = industry,
        roles = roles
    )
}
