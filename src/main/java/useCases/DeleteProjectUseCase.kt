/*
 * Deletes a project by id through the repository and returns its Result unchanged.
 */
package useCases

import repositories.ProjectsRepository

class DeleteProjectUseCase(private val repository: ProjectsRepository) {
    suspend operator fun invoke(projectId: String): Result<Unit> {
        return repository.deleteProject(projectId)
    }
}
