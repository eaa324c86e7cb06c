/*
 * Returns the repository's result for participation projects, a list of Int values, unchanged.
 */
package useCases

import repositories.ProjectsRepository

class GetMyParticipationProjectsUseCase(
    private val projectsRepository: ProjectsRepository
) {
    suspend operator fun invoke(): Result<List<Int>> {
        return projectsRepository.getMyParticipationProjects()
    }
}
