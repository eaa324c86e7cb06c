/*
 * Holds a fixed 80 dp height for the app navigation bar.
 */
package defaults

import androidx.compose.ui.unit.dp

object AppNavigationBarDefaults {
    val Height = 80.dp
}
