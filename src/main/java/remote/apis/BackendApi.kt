/*
 * Builds one Ktor client that speaks JSON and logs at INFO, and exposes one suspend method per
 * backend endpoint. Each method runs the api() extension to set the address, the JSON content type
 * and the bearer token, adds a body where one is needed, and returns the raw HttpResponse
 * unchecked; callers decide success themselves, for example with ensureOk().
 */
package remote.apis

import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.encodeURLParameter
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import local.secureStore.AuthStore
import models.UserProfile
import remote.apis.dtos.requests.RequestCommentBodyDto
import remote.apis.dtos.requests.RequestCreateProjectBodyDto
import remote.apis.dtos.requests.RequestProjectResponseBodyDto
import remote.apis.dtos.requests.RequestUpdateApplicantStatusDto
import utils.Logger

/**
 * Every backend call but the auth ones; each carries the stored access token.
 */
class BackendApi(private val authStore: AuthStore, private val logger: Logger) {
    /**
     * Built once per BackendApi instance; all its requests share the JSON settings and logging
     * installed here.
     */
    private val client: HttpClient = HttpClient {
        install(ContentNegotiation) {
            json(json = Json {
                // With explicitNulls off, null properties of a request body are left out of the
                // JSON rather than sent as null, and missing keys of nullable properties decode as
                // null.
                explicitNulls = false
                // Keys the server adds that the DTOs lack are skipped instead of failing the
                // decode.
                ignoreUnknownKeys = true
            })
        }
        install(Logging) {
            // Assigned to Ktor's logger property, so the injected Logger receives the log lines.
            logger = this@BackendApi.logger
            // Keep the bearer token out of the log
            level = LogLevel.INFO
        }
    }

    /**
     * Both backendUrl and the access token are read again for each request, so a token stored
     * after a refresh takes effect on the next call without rebuilding the client.
     */
    private fun HttpRequestBuilder.api(path: String) {
        url("$backendUrl$path")
        contentType(ContentType.Application.Json)
        bearerAuth(authStore.getAccessToken())
    }

    suspend fun getProjects() = client.get { api("/projects") }

    suspend fun createProject(body: RequestCreateProjectBodyDto) = client.post { api("/projects"); setBody(body) }

    suspend fun updateProject(projectId: String, body: RequestCreateProjectBodyDto) =
        client.put { api("/projects/$projectId"); setBody(body) }

    suspend fun deleteProject(projectId: String) = client.delete { api("/projects/$projectId") }

    suspend fun likeProject(projectId: String) = client.post { api("/projects/$projectId/like") }

    suspend fun getComments(projectId: String) = client.get { api("/projects/$projectId/comments") }

    suspend fun postComment(projectId: String, content: String) =
        client.post { api("/projects/$projectId/comments"); setBody(RequestCommentBodyDto(content)) }

    suspend fun postProjectResponse(body: RequestProjectResponseBodyDto) = client.post { api("/responses"); setBody(body) }

    suspend fun getApplicants(projectId: String) = client.get { api("/projects/$projectId/responses") }

    suspend fun updateApplicantStatus(responseId: String, status: String) =
        client.patch { api("/responses/$responseId"); setBody(RequestUpdateApplicantStatusDto(status)) }

    suspend fun getProjectMembers(projectId: String) = client.get { api("/projects/$projectId/members") }

    suspend fun getMyParticipationProjects() = client.get { api("/users/me/participations") }

    /**
     * The query is URL-encoded, so spaces or an ampersand stay inside the search parameter instead
     * of splitting it.
     */
    suspend fun searchUsers(query: String) = client.get { api("/users?search=${query.encodeURLParameter()}") }

    suspend fun getUserProfile(userId: String) = client.get { api("/users/$userId") }

    suspend fun updateProfile(profile: UserProfile) = client.put { api("/users/me"); setBody(profile) }

    suspend fun bookmarkUser(userId: String) = client.post { api("/users/$userId/bookmark") }

    suspend fun getNotifications() = client.get { api("/notifications") }
}
