/*
 * Bundles a Compose color, its container color, and the content color drawn on each.
 */
package theme

import androidx.compose.ui.graphics.Color

data class ColorFamily(
    val color: Color,
    val onColor: Color,
    val colorContainer: Color,
    val onColorContainer: Color
)
