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
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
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

    val backend = BackendServer()

    @Before
    fun startBackend() {
        FakeAndroidKeyStore.install()
        System.setProperty("obdevo.backend", backend.url)
    }

    @After
    fun stopBackend() = backend.close()

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    fun waitFor(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    fun gone(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    fun shows(text: String) = text in compose.screenTexts()

    fun type(field: String, value: String) =
        compose.onNode(hasSetTextAction() and hasText(field)).performScrollTo().performTextInput(value)

    fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()
}
