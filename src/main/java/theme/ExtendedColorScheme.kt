/*
 * Holds one additional ColorFamily; @Immutable lets Compose treat instances as stable inputs.
 */
package theme

import androidx.compose.runtime.Immutable

@Immutable
data class ExtendedColorScheme(
    val secondPrimary: ColorFamily
)
