/*
 * Forwards an edit of one project's title, description, industry and role list to the repository,
 * returning its Result unchanged.
 */
package useCases

import models.ProjectRole
import repositories.ProjectsRepository

class UpdateProjectUseCase(
    private val repository: ProjectsRepository
) {
    suspend operator fun invoke(
        projectId: String,
        title: String,
        description: String,
        industry: String,
        roles: List<ProjectRole>
    ): Result<Unit> {
        return repository.updateProject(projectId, title, description, industry, roles)
    }
}
