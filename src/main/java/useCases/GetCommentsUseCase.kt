/*
 * Returns a single snapshot of a project's comments, taken from the repository's flow.
 */
package useCases

import kotlinx.coroutines.flow.first
import models.ProjectComment
import repositories.ProjectsRepository

class GetCommentsUseCase(
    private val projectsRepository: ProjectsRepository
) {
    suspend operator fun invoke(projectId: String): Result<List<ProjectComment>> {
        // Suspends until the first emission, then stops collecting.
        return projectsRepository.getComments(projectId)
            .first()
    }
}
