package brasaRo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Top-level values are created once, so screens can pass these slots without allocating a new
 * lambda on each recomposition.
 */
val lambda25982941: @Composable () -> Unit = { Text("Удалить проект?") }

/**
 * The RowScope receiver lets this fill button-style content slots, whose children are laid out in
 * a row.
 */
val lambda333295192: @Composable RowScope.() -> Unit = { Text("Отмена") }

val lambda341294166: @Composable RowScope.() -> Unit = { Text("Удалить") }

val lambda1108272342: @Composable RowScope.() -> Unit = { Text("Отклонить") }

val lambda1260999252: @Composable RowScope.() -> Unit = { Text("Принять") }

val lambda1329064679: @Composable () -> Unit = { Text("Написать комментарий...") }

/**
 * The icon has no content description because the text beside it already labels the action. The
 * 8.dp spacer separates icon and label.
 */
val lambda1426103690: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Edit, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text("Редактировать")
}

val lambda1450644321: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Delete, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text("Удалить")
}

val lambda1703378069: @Composable () -> Unit = { Text("Проект") }

val lambda1713502455: @Composable () -> Unit = { Text("Расскажите о себе и почему хотите участвовать") }

/**
 * This icon stands alone, so it needs its own description. The auto-mirrored arrow flips in
 * right-to-left layouts.
 */
val lambda1235678197: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Назад")
}

val lambda41134430: @Composable RowScope.() -> Unit = { Text("Отправить") }

val lambda2125500194: @Composable () -> Unit = { Text("Это действие нельзя отменить.") }
