/*
 * Loads the signed-in user's notifications through a view model and lists them under a heading.
 * The state is null until a load finishes, then the Result; the screen starts a load whenever it
 * enters composition and shows a failure text, an empty text or the cards.
 */
package unnamed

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import models.Notification
import org.koin.compose.viewmodel.koinViewModel
import useCases.GetNotificationsUseCase

class NotificationsViewModel(private val getNotificationsUseCase: GetNotificationsUseCase) : ViewModel() {
    /**
     * Null means no load has finished; nothing besides the heading then shows.
     */
    private val _notifications = MutableStateFlow<Result<List<Notification>>?>(null)
    val notifications: StateFlow<Result<List<Notification>>?> = _notifications

    fun load() {
        // Each call starts a new request; the one that finishes last sets the value.
        viewModelScope.launch { _notifications.value = getNotificationsUseCase() }
    }
}

@Composable
fun NotificationsScreen(model: NotificationsViewModel = koinViewModel()) {
    val notifications by model.notifications.collectAsStateWithLifecycle()
    // Runs once each time the screen enters composition.
    LaunchedEffect(Unit) { model.load() }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Уведомления", style = MaterialTheme.typography.headlineSmall)
        val list = notifications?.getOrNull()
        when {
            notifications?.isFailure == true -> Text("Не удалось загрузить уведомления")
            list?.isEmpty() == true -> Text("Уведомлений пока нет")
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Ids must be unique within the list, as LazyColumn rejects duplicate keys; a failure
            // or no load gives no items.
            items(list.orEmpty(), key = { it.id }) { notification ->
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(12.dp)) {
                        Text(notification.text)
                        // Keeps the first 16 characters, for an ISO timestamp the date with hours
                        // and minutes, and swaps the T for a space; no time zone conversion.
                        Text(notification.createdAt.take(16).replace('T', ' '), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}
