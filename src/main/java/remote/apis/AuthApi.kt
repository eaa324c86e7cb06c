/*
 * Sends the account requests for registering, logging in, refreshing a token and deleting the
 * account to the backend through one Ktor client. Request bodies are serializable DTOs encoded as
 * JSON through ContentNegotiation. Each call returns the raw HttpResponse for the caller to check
 * and decode. Only deletion is authenticated: it reads the user id and access token from the
 * AuthStore each time it is called.
 */
package remote.apis

import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.delete
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import local.secureStore.AuthStore
import remote.apis.dtos.requests.RequestLoginBodyDto
import remote.apis.dtos.requests.RequestRefreshAuthTokenBodyDto
import remote.apis.dtos.requests.RequestRegisterBodyDto

class AuthApi(private val authStore: AuthStore) {
    /**
     * With ignoreUnknownKeys, extra server fields are skipped instead of failing decoding. With
     * explicitNulls off, null properties are left out when encoding, and missing ones read as null
     * when decoding.
     */
    private val json: Json = Json {
        allowTrailingComma = true
        explicitNulls = false
        ignoreUnknownKeys = true
        isLenient = true
    }

    private val client: HttpClient = HttpClient {
        install(ContentNegotiation) {
            json(json = json)
        }
        install(Logging) {
            logger = Logger.DEFAULT
            // Bodies carry passwords and tokens; keep them and the bearer token out of the log
            level = LogLevel.HEADERS
            sanitizeHeader { header -> header == HttpHeaders.Authorization }
        }
    }

    suspend fun register(username: String, email: String, password: String) = client.post {
        url("$backendUrl/auth/register")
        contentType(ContentType.Application.Json)
        setBody(
            RequestRegisterBodyDto(
                username = username,
                email = email,
                password = password,
            )
        )
    }

    suspend fun login(email: String, password: String) = client.post {
        url("$backendUrl/auth/login")
        contentType(ContentType.Application.Json)
        setBody(
            RequestLoginBodyDto(
                email = email,
                password = password,
            )
        )
    }

    /**
     * The refresh token travels in the JSON body, and no Authorization header is set.
     */
    suspend fun refreshAuthToken(refreshToken: String) = client.post {
        url("$backendUrl/auth/refresh")
        contentType(ContentType.Application.Json)

        setBody(
            RequestRefreshAuthTokenBodyDto(
                refreshToken = refreshToken
            )
        )
    }

    /**
     * The user id in the path and the bearer header both come from the AuthStore, so they reflect
     * whatever it holds at call time.
     */
    suspend fun deleteAccount() = client.delete {
        url("$backendUrl/users/${authStore.getUserId()}")
        header(HttpHeaders.Authorization, "Bearer ${authStore.getAccessToken()}")
    }
}
