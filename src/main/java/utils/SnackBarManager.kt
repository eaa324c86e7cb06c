package utils

import androidx.compose.material3.SnackbarDuration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import java.util.concurrent.atomic.AtomicLong

data class SnackBarMessage(
    val id: Long,
    val message: String,
    val duration: SnackbarDuration = SnackbarDuration.Short
)

/**
 * Holds the one message to show; a newer message replaces the one still showing.
 */
class SnackBarManager {
    /**
     * Ids start at 1 and each message gets a new one, so posting the same text twice still counts
     * as a new message.
     */
    private val nextId = AtomicLong()
    private val _currentMessage = MutableStateFlow<SnackBarMessage?>(null)
    val currentMessage: StateFlow<SnackBarMessage?> = _currentMessage.asStateFlow()

    suspend fun showMessage(text: StringResource) {
        // The text is resolved when it is posted, so the state holds a plain string.
        _currentMessage.value = SnackBarMessage(nextId.incrementAndGet(), getString(text))
    }

    /**
     * Clears the message once shown, unless a newer one has taken its place.
     */
    fun messageShown(id: Long) {
        // The check and the clearing run as one atomic update, so a message posted between them is
        // not lost.
        _currentMessage.update { if (it?.id == id) null else it }
    }
}
