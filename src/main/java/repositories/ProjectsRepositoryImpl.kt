/*
 * Turns each BackendApi call into a Result: ensureOk() makes a non-success status throw
 * ResponseException, the body is decoded to DTOs and mapped to domain models, and runCatching
 * catches any failure. Only getProjects() keeps a local copy, writing the full list to
 * ProjectsDataBase after each successful load and reading it back when the request itself fails.
 */
package repositories

import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import local.database.ProjectsDataBase
import local.secureStore.AuthStore
import mappers.toDomain
import mappers.toEntity
import models.Project
import models.ProjectApplicant
import models.ProjectRole
import remote.apis.BackendApi
import remote.apis.dtos.common.ProjectRoleDto
import remote.apis.dtos.common.ResponseProjectDto
import remote.apis.dtos.common.UserDto
import remote.apis.dtos.requests.RequestCreateProjectBodyDto
import remote.apis.dtos.requests.RequestProjectResponseBodyDto
import remote.apis.dtos.responses.ResponseCommentDto
import remote.apis.dtos.responses.ResponseProjectLikeDto
import remote.apis.dtos.responses.ResponseProjectsDto

class ProjectsRepositoryImpl(
    private val backendApi: BackendApi,
    private val projectsDataBase: ProjectsDataBase,
    private val authStore: AuthStore,
) : ProjectsRepository {

    override suspend fun getProjects(): Result<List<Project>> = runCatching {
        // A missing projects list counts as empty, which then empties the cache too.
        val projects = backendApi.getProjects().ensureOk().body<ResponseProjectsDto>().projects.orEmpty().map { it.toDomain() }
        // A failing cache write also lands in recoverCatching and, not being a ResponseException,
        // returns the cached list instead.
        projectsDataBase.projectDao().replaceAll(projects.map { it.toEntity() })
        projects
    }.recoverCatching { error ->
        // Only an unreachable backend falls back to the cache; a refusal stays a failure.
        if (error is ResponseException) throw error
        projectsDataBase.projectDao().getAll().map { it.toDomain() }
    }

    override suspend fun likeProject(projectId: String) = runCatching {
        // A missing liked flag reads as not liked.
        backendApi.likeProject(projectId).ensureOk().body<ResponseProjectLikeDto>().liked == true
    }

    override fun getComments(projectId: String) = flow {
        emit(runCatching {
            backendApi.getComments(projectId).ensureOk().body<List<ResponseCommentDto>>().map { it.toDomain() }
        })
    }

    override suspend fun postComment(projectId: String, content: String) = runCatching {
        backendApi.postComment(projectId, content).ensureOk()
        // Unit makes the Result carry nothing instead of the HttpResponse.
        Unit
    }

    override suspend fun postProjectResponse(projectId: String, message: String) = runCatching {
        // A non-numeric projectId throws NumberFormatException before any request, ending as a
        // failed Result.
        backendApi.postProjectResponse(RequestProjectResponseBodyDto(projectId.toInt(), message)).ensureOk()
        Unit
    }

    override suspend fun createProject(title: String, description: String, industry: String?, roles: List<ProjectRole>) = runCatching {
        backendApi.createProject(body(title, description, industry, roles)).ensureOk().body<ResponseProjectDto>().toDomain()
    }

    override suspend fun updateProject(projectId: String, title: String, description: String, industry: String, roles: List<ProjectRole>) =
        runCatching {
            backendApi.updateProject(projectId, body(title, description, industry, roles)).ensureOk()
            Unit
        }

    /**
     * Shared by create and update. authorId is null when the stored user id is not numeric; each
     * role's requiredSkills is sent as its JSON text, and title is left null, so the client's JSON
     * settings omit it from the body.
     */
    private fun body(title: String, description: String, industry: String?, roles: List<ProjectRole>) = RequestCreateProjectBodyDto(
        authorId = authStore.getUserId().toIntOrNull(),
        title = title,
        description = description,
        industry = industry,
        roles = roles.map { ProjectRoleDto(roleName = it.roleName, spotsTotal = it.spotsTotal, requiredSkills = Json.encodeToString(it.requiredSkills)) }
    )

    override suspend fun deleteProject(projectId: String) = runCatching {
        backendApi.deleteProject(projectId).ensureOk()
        Unit
    }

    override suspend fun getApplicants(projectId: String) = runCatching {
        // Decoded straight into the domain type, with no DTO mapping.
        backendApi.getApplicants(projectId).ensureOk().body<List<ProjectApplicant>>()
    }

    override suspend fun updateApplicantStatus(responseId: String, status: String) = runCatching {
        backendApi.updateApplicantStatus(responseId, status).ensureOk()
        Unit
    }

    override suspend fun getMyParticipationProjects() = runCatching {
        // The answer is a bare JSON array of project ids.
        backendApi.getMyParticipationProjects().ensureOk().body<List<Int>>()
    }

    override suspend fun getProjectMembers(projectId: String) = runCatching {
        backendApi.getProjectMembers(projectId).ensureOk().body<List<UserDto>>().map { it.toDomain() }
    }
}
