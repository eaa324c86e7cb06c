package usersSearch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import components.RegistrationTextInput
import org.koin.compose.viewmodel.koinViewModel
import unnamed.Route

@Composable
fun UsersSearchScreen(navigateTo: (Route) -> Unit, model: UsersSearchViewModel = koinViewModel()) {
    val state by model.uiState.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Поиск участников", style = MaterialTheme.typography.headlineSmall)
        RegistrationTextInput(fieldValue = state.query, onValueChange = model::setQuery, label = "Имя или логин")
        when {
            state.error != null -> Text(state.error!!)
            state.query.isBlank() || state.isLoading -> Unit
            state.users.isEmpty() -> Text("Никого не нашлось")
            else -> Text("Найдено: ${state.totalItems}")
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(state.users, key = { it.id }) { user ->
                Card(Modifier.fillMaxWidth().clickable { navigateTo(Route.Participant(user.id)) }) {
                    Column(Modifier.padding(12.dp)) {
                        Text(user.fullName.ifBlank { user.username }, style = MaterialTheme.typography.titleMedium)
                        Text("@${user.username}", style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}
