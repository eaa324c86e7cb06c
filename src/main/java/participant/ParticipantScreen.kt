/*
 * Shows another participant's profile with a bookmark action in the top bar. It collects the view
 * model's profile state and bookmark flag and asks the model to load the profile for userId. It
 * then shows loading text, an error text, or the username with the profile sections. Tapping the
 * bookmark icon asks the model to bookmark the user, and the icon fills only after that call
 * succeeds.
 */
package participant

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import components.ProfileSections
import org.koin.compose.viewmodel.koinViewModel
import projectDetails.backIcon

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ParticipantScreen(userId: String, onBack: () -> Unit, model: ParticipantViewModel = koinViewModel()) {
    val state by model.uiState.collectAsStateWithLifecycle()
    val bookmarked by model.bookmarked.collectAsStateWithLifecycle()
    // Runs on first composition and again only when userId changes, not on every recomposition.
    LaunchedEffect(userId) { model.load(userId) }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text("Участник") },
            navigationIcon = { IconButton(onClick = onBack, content = backIcon) },
            actions = {
                IconButton(onClick = { model.bookmark(userId) }) {
                    // The icon and its content description both follow the bookmarked flag, which
                    // only a successful bookmark call in this model sets.
                    Icon(if (bookmarked) Icons.Filled.Bookmark else Icons.Filled.BookmarkBorder, if (bookmarked) "В закладках" else "В закладки")
                }
            }
        )
    }) { padding ->
        Column(Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Loading takes precedence over error. When neither is set and the profile is null,
            // nothing is drawn.
            when {
                state.isLoading -> Text("Загрузка...")
                state.error != null -> Text("Не удалось загрузить профиль")
                else -> state.profile?.let { profile ->
                    Text("@${profile.username}", style = MaterialTheme.typography.headlineSmall)
                    ProfileSections(profile)
                }
            }
        }
    }
}
