package app

import BackendServer
import FakeAndroidKeyStore
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import screenTexts
import valera.app.obdevo.MainActivity

/**
 * Runs the app as the start does: the keystore stand-in, the backend stand-in at 127.0.0.1 and
 * MainActivity launched as Android launches it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit makes a new instance for each test, so each test gets its own empty backend on its own
     * port.
     */
    val backend = BackendServer()

    @Before
    fun startBackend() {
        // The app reads the "obdevo.backend" property to find its server, so it must be set before
        // launch().
        FakeAndroidKeyStore.install()
        System.setProperty("obdevo.backend", backend.url)
    }

    /**
     * Koin lives as long as the process, which the tests share: each test starts its own.
     */
    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    fun waitFor(text: String) = runCatching {
        // Waits up to 10 seconds. On timeout it rethrows as an AssertionError listing the screen's
        // texts.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    }.getOrElse { throw AssertionError("No \"$text\" on the screen: ${compose.screenTexts()}", it) }

    /**
     * Throws if the text is still shown after 10 seconds.
     */
    fun gone(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /**
     * Checks the screen as it is now, without waiting, and needs an exact whole-text match.
     */
    fun shows(text: String) = text in compose.screenTexts()

    fun type(field: String, value: String) {
        waitFor(field)
        // The field is found by its label. performScrollTo fails outside a scrollable container,
        // so that failure is ignored.
        compose.onNode(hasSetTextAction() and hasText(field)).apply { runCatching { performScrollTo() } }.performTextInput(value)
    }

    fun click(text: String) {
        waitFor(text)
        compose.onNodeWithText(text).apply { runCatching { performScrollTo() } }.performClick()
    }

    /**
     * Calls the backend stand-in directly, as another user of the app would; answers the status and body.
     */
    fun api(method: String, path: String, body: String = "", token: String = ""): Pair<Int, String> {
        val request = HttpRequest.newBuilder(URI(backend.url + path))
            .method(method, if (body.isEmpty()) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(body))
            .header("Content-Type", "application/json").header("Authorization", "Bearer $token").build()
        val answer = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString())
        return answer.statusCode() to answer.body()
    }

    /**
     * Registers an account on the backend, its profile filled unless told; answers its access token.
     */
    fun account(email: String, login: String, password: String = "secret123", filled: Boolean = true): String {
        val answer = api("POST", "/auth/register", """{"username":"$login","email":"$email","password":"$password"}""").second
        // Throws if registration was refused, for example on a taken email or login, because the
        // answer then has no token.
        val token = Regex("\"accessToken\":\"([^\"]+)").find(answer)!!.groupValues[1]
        // Filling fullName, here set to the login, sends signIn to the main area; without it
        // signIn needs main = false.
        if (filled) api("PUT", "/users/me", """{"fullName":"$login"}""", token)
        return token
    }

    /**
     * Signs in through the login screen and waits for the main area, or for the onboarding.
     */
    fun signIn(email: String, password: String = "secret123", main: Boolean = true) {
        waitFor("Авторизация")
        type("Почта", email)
        type("Пароль", password)
        click("Войти")
        waitFor(if (main) "Projects" else "Добро пожаловать!")
    }

    /**
     * Reads the Koin that MainActivity starts, so this works only after launch().
     */
    inline fun <reified T : Any> koin(): T = KoinPlatform.getKoin().get()
}
