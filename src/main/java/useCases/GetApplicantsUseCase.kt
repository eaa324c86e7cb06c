/*
 * Loads the applicants of one project by id and returns the repository's Result without filtering
 * or mapping it.
 */
package useCases

import models.ProjectApplicant
import repositories.ProjectsRepository

class GetApplicantsUseCase(
    private val projectsRepository: ProjectsRepository
) {
    suspend operator fun invoke(projectId: String): Result<List<ProjectApplicant>> {
        return projectsRepository.getApplicants(projectId)
    }
}
