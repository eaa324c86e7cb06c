// The start: MainActivity launched under Robolectric (the app's host here) the way Android launches it,
// Koin set up by MainActivity itself, with the backend stand-in and the keystore stand-in in place;
// prints the texts that the screen shows. Run: mvn -q test -Dtest=AppStart
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import valera.app.obdevo.MainActivity

/**
 * The texts of the screen's semantics tree, filled fields' contents included, in reading order.
 */
fun ComposeTestRule.screenTexts(): List<String> {
    fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
            children.flatMap { it.texts() }
    return runCatching { onRoot(useUnmergedTree = true).fetchSemanticsNode().texts() }.getOrDefault(emptyList()).filter { it.isNotBlank() }
}

@RunWith(RobolectricTestRunner::class)
class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        FakeAndroidKeyStore.install()
        BackendServer().use { backend ->
            System.setProperty("obdevo.backend", backend.url)
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.waitUntil(10_000) { compose.screenTexts().isNotEmpty() }
                println(compose.screenTexts().joinToString("\n", "--- screen ---\n", "\n--------------"))
            }
        }
    }
}
