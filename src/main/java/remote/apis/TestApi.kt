/*
 * Fetches a public Ktor docs page with a plain client, suspends for five seconds, then wraps the
 * page text in a KtorTextDto.
 */
package remote.apis

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.delay
import remote.apis.dtos.responses.KtorTextDto

class TestApi {
    private val client: HttpClient = HttpClient {}

    suspend fun test(): KtorTextDto {
        val content: HttpResponse = client.get("https://ktor.io/docs/")
        delay(5000)
        return KtorTextDto(content.bodyAsText())
    }
}
