/*
 * Holds fixed Russian texts and icons as top-level composable lambdas that callers pass straight
 * into component slot parameters. Values typed with a RowScope receiver match button-content
 * slots, which lay their content out in a row. The plain ones match title, placeholder and icon
 * slots.
 */
package projectDetails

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

val deleteProjectTitle: @Composable () -> Unit = { Text("Удалить проект?") }

val cancelLabel: @Composable RowScope.() -> Unit = { Text("Отмена") }

val deleteLabel: @Composable RowScope.() -> Unit = { Text("Удалить") }

val rejectLabel: @Composable RowScope.() -> Unit = { Text("Отклонить") }

val acceptLabel: @Composable RowScope.() -> Unit = { Text("Принять") }

val commentPlaceholder: @Composable () -> Unit = { Text("Написать комментарий...") }

/**
 * The icon's description is null because the text next to it already labels the button. The 8.dp
 * spacer keeps the 18.dp icon apart from the text along the row.
 */
val editButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Edit, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text("Редактировать")
}

val deleteButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Delete, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text("Удалить")
}

val topBarTitle: @Composable () -> Unit = { Text("Проект") }

val responsePlaceholder: @Composable () -> Unit = { Text("Расскажите о себе и почему хотите участвовать") }

/**
 * Unlike the button icons, this one stands alone, so its content description gives screen readers
 * the only label.
 */
val backIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Назад")
}

val sendLabel: @Composable RowScope.() -> Unit = { Text("Отправить") }

val cannotBeUndoneText: @Composable () -> Unit = { Text("Это действие нельзя отменить.") }
