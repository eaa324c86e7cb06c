package utils

import androidx.compose.runtime.compositionLocalOf
import dev.chrisbanes.haze.HazeState

/**
 * The haze state of the screen behind the glass; a screen without its own gets a fresh one.
 */
val localHazeState = compositionLocalOf { HazeState() }
