/*
 * Declares the project operations the app uses; each reports a failure as a Result instead of
 * throwing.
 */
package repositories

import kotlinx.coroutines.flow.Flow
import models.Project
import models.ProjectApplicant
import models.ProjectComment
import models.ProjectRole
import models.User

interface ProjectsRepository {
    /**
     * The backend's projects, or the cached ones when the backend can't be reached.
     */
    suspend fun getProjects(): Result<List<Project>>

    /**
     * Toggles the signed-in user's like; true when the project is liked afterwards.
     */
    suspend fun likeProject(projectId: String): Result<Boolean>

    /**
     * The shown implementation emits one result per collection, so collecting again fetches again.
     */
    fun getComments(projectId: String): Flow<Result<List<ProjectComment>>>

    suspend fun postComment(projectId: String, content: String): Result<Unit>

    suspend fun postProjectResponse(projectId: String, message: String): Result<Unit>

    /**
     * industry may be null on create but is required on update.
     */
    suspend fun createProject(title: String, description: String, industry: String?, roles: List<ProjectRole>): Result<Project>

    suspend fun updateProject(projectId: String, title: String, description: String, industry: String, roles: List<ProjectRole>): Result<Unit>

    suspend fun deleteProject(projectId: String): Result<Unit>

    suspend fun getApplicants(projectId: String): Result<List<ProjectApplicant>>

    suspend fun updateApplicantStatus(responseId: String, status: String): Result<Unit>

    /**
     * Ids of the projects the signed-in user takes part in.
     */
    suspend fun getMyParticipationProjects(): Result<List<Int>>

    suspend fun getProjectMembers(projectId: String): Result<List<User>>
}
