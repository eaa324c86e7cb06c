/*
 * Forwards a status change for one response to the projects repository and returns its Result
 * unchanged, adding no checks of its own.
 */
package useCases

import repositories.ProjectsRepository

class UpdateApplicantStatusUseCase(
    private val projectsRepository: ProjectsRepository
) {
    suspend operator fun invoke(responseId: String, status: String): Result<Unit> {
        return projectsRepository.updateApplicantStatus(responseId, status)
    }
}
