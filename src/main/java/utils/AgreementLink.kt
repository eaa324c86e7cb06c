package utils

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.style.TextDecoration

/**
 * Opens the agreement's page in the browser.
 */
@Composable
fun AgreementLink(link: String, modifier: Modifier = Modifier) {
    // CompositionLocal.current can only be read during composition, not inside the click lambda,
    // so the handler is captured here.
    val uriHandler = LocalUriHandler.current
    Text(
        text = "Пользовательское соглашение",
        modifier = modifier.clickable { uriHandler.openUri(link) },
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelSmall,
        textDecoration = TextDecoration.Underline,
    )
}
