// Stand-in for the app's backend server, which can't be had here: a small working server written
// from the app's calls (AuthApi, BackendApi), on the JDK's HTTP server at 127.0.0.1 and a free port,
// with all data in memory. Tests and the start point the app's "obdevo.backend" setting at it.
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class BackendServer : AutoCloseable {
    @Serializable
    data class Account(
        val id: Int, val username: String, val email: String, val password: String,
        val fullName: String = "", val university: String = "", val bio: String = "",
        val skills: List<String> = emptyList(), val interests: List<String> = emptyList(),
    )

    @Serializable
    data class Role(val roleName: String? = null, val spotsTotal: Int? = null, val requiredSkills: String? = null)

    @Serializable
    data class Project(
        val id: Int, val authorId: Int, val title: String, val description: String? = null,
        val status: String? = null, val industry: String? = null, val roles: List<Role>? = null,
        val createdAt: String = Instant.now().toString().removeSuffix("Z"),
    )

    @Serializable
    data class Comment(val id: Int, val projectId: Int, val authorId: Int, val content: String, val createdAt: String, val authorName: String)

    @Serializable
    data class Applicant(val id: Int, val projectId: Int, val userId: Int, val userName: String, val message: String, val status: String)

    @Serializable
    data class Notification(val id: Int, val userId: Int, val text: String, val createdAt: String)

    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private var nextId = 1
    private val accounts = mutableMapOf<Int, Account>()
    private val accessTokens = mutableMapOf<String, Int>()
    private val refreshTokens = mutableMapOf<String, Int>()
    private val projects = mutableMapOf<Int, Project>()
    private val likes = mutableMapOf<Int, MutableSet<Int>>()
    private val comments = mutableListOf<Comment>()
    private val applicants = mutableMapOf<Int, Applicant>()
    private val notifications = mutableListOf<Notification>()
    private val bookmarks = mutableMapOf<Int, MutableSet<Int>>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange -> synchronized(this@BackendServer) { serve(exchange) } }
        start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    /** "METHOD /path" of every request served, in order. */
    val requests = mutableListOf<String>()

    override fun close() = server.stop(0)

    private class Answer(val status: Int, val body: JsonElement? = null) : Exception()

    private fun serve(exchange: HttpExchange) {
        requests += "${exchange.requestMethod} ${exchange.requestURI.path}"
        val answer = try {
            val text = exchange.requestBody.readBytes().decodeToString()
            route(exchange, if (text.isBlank()) JsonObject(emptyMap()) else json.parseToJsonElement(text))
        } catch (a: Answer) {
            a
        } catch (e: Exception) {
            Answer(400, buildJsonObject { put("message", e.toString()) })
        }
        val bytes = answer.body?.toString()?.encodeToByteArray()
        if (bytes != null) exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(answer.status, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    private fun fail(status: Int): Nothing = throw Answer(status)

    private fun ok(body: Any, status: Int = 200): Answer = Answer(status, encode(body))

    private fun encode(body: Any): JsonElement = when (body) {
        is JsonElement -> body
        is Account -> buildJsonObject {
            put("id", body.id); put("username", body.username); put("email", body.email)
            put("fullName", body.fullName); put("university", body.university); put("bio", body.bio)
            put("skills", json.encodeToJsonElement(body.skills)); put("interests", json.encodeToJsonElement(body.interests))
        }
        is Project -> json.encodeToJsonElement(body).jsonObject.let { o ->
            JsonObject(o + buildJsonObject {
                put("likesCount", likes[body.id].orEmpty().size)
                put("authorName", accounts[body.authorId]?.username ?: "")
            })
        }
        is List<*> -> kotlinx.serialization.json.JsonArray(body.map { encode(it!!) })
        is Int -> kotlinx.serialization.json.JsonPrimitive(body)
        is Comment -> json.encodeToJsonElement(body)
        is Applicant -> json.encodeToJsonElement(body)
        is Notification -> json.encodeToJsonElement(body)
        else -> error("cannot encode $body")
    }

    private fun JsonElement.str(key: String) = jsonObject[key]?.jsonPrimitive?.content

    private fun session(userId: Int): JsonObject {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = userId
        refreshTokens[refresh] = userId
        return buildJsonObject {
            put("accessToken", access)
            put("refreshToken", refresh)
            put("user", buildJsonObject { val a = accounts.getValue(userId); put("id", a.id); put("username", a.username); put("email", a.email) })
        }
    }

    private fun caller(exchange: HttpExchange): Account {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") ?: fail(401)
        return accounts[accessTokens[token] ?: fail(401)] ?: fail(401)
    }

    private fun notify(userId: Int, text: String) {
        notifications += Notification(nextId++, userId, text, Instant.now().toString())
    }

    private fun route(exchange: HttpExchange, body: JsonElement): Answer {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path.trimEnd('/')
        val parts = path.split('/').drop(1)
        val id = parts.getOrNull(1)?.toIntOrNull()
        fun project() = projects[id] ?: fail(404)
        return when {
            method == "POST" && path == "/auth/register" -> {
                val email = body.str("email") ?: fail(400)
                val username = body.str("username") ?: fail(400)
                if (accounts.values.any { it.email == email || it.username == username }) fail(409)
                val account = Account(nextId++, username, email, body.str("password") ?: fail(400))
                accounts[account.id] = account
                ok(session(account.id), 201)
            }
            method == "POST" && path == "/auth/login" -> {
                val account = accounts.values.firstOrNull { it.email == body.str("email") } ?: fail(401)
                if (account.password != body.str("password")) fail(401)
                ok(session(account.id))
            }
            method == "POST" && path == "/auth/refresh" -> {
                // A refresh token is good for one exchange.
                val userId = refreshTokens.remove(body.str("refreshToken")) ?: fail(401)
                if (userId !in accounts) fail(401)
                ok(session(userId))
            }
            method == "DELETE" && parts.size == 2 && parts[0] == "users" -> {
                if (caller(exchange).id != id) fail(403)
                accounts.remove(id)
                accessTokens.values.removeAll { it == id }
                refreshTokens.values.removeAll { it == id }
                Answer(204)
            }
            else -> routeWithCaller(exchange, caller(exchange), method, parts, id, body, ::project)
        }
    }

    private fun routeWithCaller(
        exchange: HttpExchange, me: Account, method: String, parts: List<String>, id: Int?, body: JsonElement,
        project: () -> Project,
    ): Answer {
        val route = "$method /" + parts.mapIndexed { i, p -> if (i == 1 && p.toIntOrNull() != null) "{id}" else p }.joinToString("/")
        fun mine(p: Project) = p.also { if (it.authorId != me.id) fail(403) }
        fun roles() = body.jsonObject["roles"]?.let { json.decodeFromJsonElement(kotlinx.serialization.builtins.ListSerializer(Role.serializer()), it) }
        return when (route) {
            "GET /projects" -> ok(buildJsonObject { put("projects", encode(projects.values.toList())) })
            "POST /projects" -> {
                val p = Project(nextId++, me.id, body.str("title") ?: fail(400), body.str("description"), body.str("status"), body.str("industry"), roles())
                projects[p.id] = p
                ok(p, 201)
            }
            "PUT /projects/{id}" -> {
                val p = mine(project()).copy(title = body.str("title") ?: fail(400), description = body.str("description"), industry = body.str("industry"), roles = roles())
                projects[p.id] = p
                ok(p)
            }
            "DELETE /projects/{id}" -> {
                projects.remove(mine(project()).id)
                Answer(204)
            }
            "POST /projects/{id}/like" -> {
                val users = likes.getOrPut(project().id) { mutableSetOf() }
                val liked = if (me.id in users) { users.remove(me.id); false } else users.add(me.id)
                ok(buildJsonObject { put("liked", liked) })
            }
            "GET /projects/{id}/comments" -> ok(comments.filter { it.projectId == project().id })
            "POST /projects/{id}/comments" -> {
                val p = project()
                val c = Comment(nextId++, p.id, me.id, body.str("content") ?: fail(400), Instant.now().toString(), me.username)
                comments += c
                if (p.authorId != me.id) notify(p.authorId, "${me.username} прокомментировал проект «${p.title}»")
                ok(c, 201)
            }
            "POST /responses" -> {
                val p = projects[body.jsonObject["projectId"]?.jsonPrimitive?.int] ?: fail(404)
                if (p.authorId == me.id) fail(403)
                if (applicants.values.any { it.projectId == p.id && it.userId == me.id }) fail(409)
                val a = Applicant(nextId++, p.id, me.id, me.username, body.str("message") ?: "", "pending")
                applicants[a.id] = a
                notify(p.authorId, "${me.username} откликнулся на проект «${p.title}»")
                ok(a, 201)
            }
            "GET /projects/{id}/responses" -> ok(applicants.values.filter { it.projectId == mine(project()).id })
            "PATCH /responses/{id}" -> {
                val a = applicants[id] ?: fail(404)
                val p = mine(projects[a.projectId] ?: fail(404))
                val status = body.str("status") ?: fail(400)
                applicants[a.id] = a.copy(status = status)
                notify(a.userId, if (status == "accepted") "Ваш отклик на проект «${p.title}» принят" else "Ваш отклик на проект «${p.title}» отклонен")
                ok(applicants.getValue(a.id))
            }
            "GET /projects/{id}/members" -> ok(applicants.values.filter { it.projectId == project().id && it.status == "accepted" }
                .mapNotNull { accounts[it.userId] }.map { buildJsonObject { put("id", it.id); put("username", it.username); put("email", it.email) } })
            "GET /users/me/participations" -> ok(applicants.values.filter { it.userId == me.id && it.status == "accepted" }.map { it.projectId })
            "GET /users" -> {
                val query = exchange.requestURI.query.orEmpty().split('&').firstOrNull { it.startsWith("search=") }
                    ?.removePrefix("search=")?.let { java.net.URLDecoder.decode(it, "UTF-8") }.orEmpty()
                val found = accounts.values.filter { it.username.contains(query, true) || it.fullName.contains(query, true) }
                ok(buildJsonObject {
                    put("data", encode(found.take(20)))
                    put("pagination", buildJsonObject { put("page", 1); put("limit", 20); put("totalItems", found.size); put("totalPages", (found.size + 19) / 20) })
                })
            }
            "GET /users/{id}" -> ok(accounts[id] ?: fail(404))
            "PUT /users/me" -> {
                val o = body.jsonObject
                accounts[me.id] = me.copy(
                    fullName = body.str("fullName") ?: "", university = body.str("university") ?: "", bio = body.str("bio") ?: "",
                    skills = o["skills"]?.jsonArray?.map { it.str("name") ?: "" } ?: emptyList(),
                    interests = o["interests"]?.jsonArray?.map { it.jsonPrimitive.content } ?: emptyList(),
                )
                ok(accounts.getValue(me.id))
            }
            "POST /users/{id}/bookmark" -> {
                if (id !in accounts) fail(404)
                bookmarks.getOrPut(me.id) { mutableSetOf() }.add(id!!)
                Answer(204)
            }
            "GET /notifications" -> ok(notifications.filter { it.userId == me.id }.reversed())
            else -> fail(404)
        }
    }
}
