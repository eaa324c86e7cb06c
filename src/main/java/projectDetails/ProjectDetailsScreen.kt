/*
 * Renders a project's details plus actions that depend on who is viewing. The project arrives as
 * an argument; the view model supplies the user id, comments, applicants, members and the user's
 * participation. The author gets edit and delete buttons and can accept or reject pending
 * applicants. A signed-in non-author who is not a member gets a response field. Everyone sees
 * members, comments and a comment field. Deleting goes through a confirmation dialog, and onBack
 * runs once the model reports success.
 */
package projectDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import models.Project
import org.koin.compose.viewmodel.koinViewModel
import unnamed.Route

/**
 * A text field with its send button; sending clears the field.
 */
@Composable
private fun SendField(placeholder: @Composable () -> Unit, onSend: (String) -> Unit) {
    // Each SendField keeps its own draft, so the response and comment fields never share text.
    var text by remember { mutableStateOf("") }
    OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth(), placeholder = placeholder)
    // Text is sent as typed, whitespace included, and the field clears at once, before the
    // caller's asynchronous send has any result.
    Button(onClick = { onSend(text); text = "" }, enabled = text.isNotBlank(), content = sendLabel)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProjectDetailsScreen(project: Project, navigateTo: (Route) -> Unit, onBack: () -> Unit, model: ProjectDetailsViewModel = koinViewModel()) {
    val state by model.uiState.collectAsStateWithLifecycle()
    // Plain remember: the open dialog is not saved across recreation.
    var confirmDelete by remember { mutableStateOf(false) }
    // Runs on first composition and again when project.id changes; authorId lets the model decide
    // whether to fetch applicants.
    LaunchedEffect(project.id) { model.load(project.id, project.authorId) }
    if (confirmDelete) {
        // Both buttons close the dialog first; confirming then asks the model to delete and to
        // call onBack only on success.
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            confirmButton = { TextButton(onClick = { confirmDelete = false; model.delete(project.id, onBack) }, content = deleteLabel) },
            dismissButton = { TextButton(onClick = { confirmDelete = false }, content = cancelLabel) },
            title = deleteProjectTitle,
            text = cannotBeUndoneText,
        )
    }
    Scaffold(topBar = { TopAppBar(title = topBarTitle, navigationIcon = { IconButton(onClick = onBack, content = backIcon) }) }) { padding ->
        Column(
            Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(project.title, style = MaterialTheme.typography.headlineSmall)
            Text(project.description)
            Text("Автор: ${project.authorName}")
            // Industry is shown only when it is present and not blank.
            project.industry?.takeIf { it.isNotBlank() }?.let { Text("Отрасль: $it") }
            if (project.neededRoles.isNotEmpty()) Text("Роли: ${project.neededRoles.joinToString(", ")}")
            Text("Нравится: ${project.likesCount}")
            // state.userId stays null until load finishes, so author controls appear only after
            // that; ids are compared as strings.
            if (state.userId == project.authorId) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Editing reuses the create route and passes the current project to it.
                    OutlinedButton(onClick = { navigateTo(Route.Projects.Create(project)) }, content = editButtonContent)
                    OutlinedButton(onClick = { confirmDelete = true }, content = deleteButtonContent)
                }
                Text("Отклики", style = MaterialTheme.typography.titleMedium)
                state.applicants.forEach { applicant ->
                    Text("${applicant.userName}: ${applicant.message} (${applicant.status})")
                    // Only the exact lowercase status "pending" shows buttons; any other status
                    // shows text alone.
                    if (applicant.status == "pending") Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // applicant.id is the response's id, which decide sends to the status
                        // update.
                        Button(onClick = { model.decide(project.id, applicant.id, true) }, content = acceptLabel)
                        OutlinedButton(onClick = { model.decide(project.id, applicant.id, false) }, content = rejectLabel)
                    }
                }
            } else if (state.userId != null && project.id.toIntOrNull() !in state.participation) {
                // responded becomes true only after a successful send, so a failed send leaves the
                // field available.
                if (state.responded) Text("Отклик отправлен") else SendField(responsePlaceholder) { model.respond(project.id, it) }
            }
            Text("Участники", style = MaterialTheme.typography.titleMedium)
            state.members.forEach { Text(it.username) }
            Text("Комментарии", style = MaterialTheme.typography.titleMedium)
            state.comments.forEach { Text("${it.authorName}: ${it.content}") }
            // The comment field is shown to everyone, even while userId is null.
            SendField(commentPlaceholder) { model.comment(project.id, it) }
        }
    }
}
