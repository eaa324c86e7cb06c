package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A glass look without blur: a translucent tint, a faint border and an optional shadow.
 */
@Composable
fun Modifier.cheapGlassEffect(
    shape: Shape = RectangleShape,
    tintColor: Color = MaterialTheme.colorScheme.surface,
    tintAlpha: Float = 0.3f,
    darkTintAlpha: Float = 0.4f,
    borderAlpha: Float = 0.2f,
    borderWidth: Dp = 1.dp,
    elevation: Dp = 0.dp,
): Modifier = this
    .shadow(elevation, shape)
    .clip(shape)
    .background(tintColor.copy(alpha = if (isSystemInDarkTheme()) darkTintAlpha else tintAlpha), shape)
    .border(borderWidth, tintColor.copy(alpha = borderAlpha), shape)
