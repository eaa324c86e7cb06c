/*
 * Root composable: takes the navigation view model from Koin and observes its state. It renders
 * NavigationRoot inside AppTheme and sends each intent back to the view model's handleIntent.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import models.NavigationState
import org.koin.compose.viewmodel.koinViewModel
import theme.AppTheme

@Composable
fun App() {
    val viewModel = koinViewModel<NavigationViewModel>()
    // Collection runs only while the lifecycle is at least started, so hidden UI stops receiving
    // state updates.
    val uiState: NavigationState by viewModel.uiState.collectAsStateWithLifecycle()

    AppTheme {
        NavigationRoot(
            modifier = Modifier.fillMaxSize(),
            state = uiState,
            sendIntent = viewModel::handleIntent
        )
    }
}
