package repositories

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess

/**
 * Passes a successful answer on; any other answer fails as the server's refusal.
 */
internal suspend fun HttpResponse.ensureOk(): HttpResponse {
    // Any non-2xx status throws, and the response body text goes with the exception.
    if (!status.isSuccess()) throw ResponseException(this, bodyAsText())
    return this
}
