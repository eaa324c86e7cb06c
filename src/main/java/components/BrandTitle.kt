/*
 * Shows the app name from string resources as a heavy display heading in the theme's primary
 * colour. The caller's modifier is passed straight to the Text.
 */
package components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import obdevo.core.ui.generated.resources.Res
import obdevo.core.ui.generated.resources.app_name
import org.jetbrains.compose.resources.stringResource

@Composable
fun BrandTitle(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(Res.string.app_name),
        modifier = modifier,
        style = MaterialTheme.typography.displaySmall,
        fontWeight = FontWeight.Black,
        color = MaterialTheme.colorScheme.primary,
    )
}
