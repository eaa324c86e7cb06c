package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import utils.SnackBarManager

@Composable
fun ScreenLayout(
  modifier: Modifier = Modifier,
  snackBarManager: SnackBarManager? = null,
  topBar: @Composable () -> Unit = {},
  content: @Composable (padding: PaddingValues) -> Unit
) {
  // Remembered so the same host survives recomposition; a new one would drop a snackbar that is
  // showing.
  val snackBarHostState = remember { SnackbarHostState() }

  snackBarManager?.let { mgr ->
    val currentMessage by mgr.currentMessage.collectAsStateWithLifecycle()
    // Show each new message once, then report it as shown
    LaunchedEffect(currentMessage) {
      // A null message means nothing is queued, so the effect does nothing.
      currentMessage?.let { message ->
        currentMessage?.message?.let {
          snackBarHostState.showSnackbar(
            message = it,
            duration = message.duration
          )
          // Runs only after showSnackbar returns, which suspends until the snackbar is dismissed
          // or times out, so the manager is told once per display.
          snackBarManager.messageShown(message.id)
        }
      }
    }
  }

  Scaffold(
    modifier = modifier
      .fillMaxSize(),
    topBar = topBar,
    snackbarHost = {
      SnackbarHost(hostState = snackBarHostState)
    },
    containerColor = Color.Transparent
  ) { innerPadding ->
    val contentPadding = remember {
      // The remember needs no key: Scaffold hands the same innerPadding each time and keeps its
      // values in state, so the derived state is read again when they change.
      derivedStateOf {
        val originalTopPadding = innerPadding.calculateTopPadding()

        // Scaffold stores start and end already resolved for the layout direction, and reading
        // them as left-to-right hands them on unswapped.
        PaddingValues(
          start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
          top = originalTopPadding,
          end = innerPadding.calculateEndPadding(LayoutDirection.Ltr),
          bottom = innerPadding.calculateBottomPadding()
        )
      }
    }
    content(contentPadding.value)
  }
}
