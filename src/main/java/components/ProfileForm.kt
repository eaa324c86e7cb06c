/*
 * Edits a profile's own text fields, held as five strings in remembered state. Each keystroke
 * rebuilds a profile copy from those strings and reports it, and the save button hands over the
 * same rebuilt copy.
 */
package components

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.ImeAction
import models.Skill
import models.UserProfile

/**
 * The form for the profile's own fields; skills and interests are typed separated by commas. Every
 * change is handed to onChange as it is typed.
 */
@Composable
fun ProfileForm(profile: UserProfile, onChange: (UserProfile) -> Unit = {}, onSave: (UserProfile) -> Unit) {
    // Plain remember with no key: the fields are seeded from the first profile only, so passing a
    // different profile later does not reset them.
    var fields by remember {
        mutableStateOf(
            listOf(profile.fullName, profile.university, profile.bio, profile.skills.joinToString(", ") { it.name }, profile.interests.joinToString(", "))
        )
    }
    // Splits on commas, trims each part and drops empty parts, so "a, ,b" becomes [a, b].
    fun list(text: String) = text.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    // Indices 0 to 4 follow the label order below; id, username and any other field come unchanged
    // from profile.
    fun edited() = profile.copy(
        fullName = fields[0], university = fields[1], bio = fields[2], skills = list(fields[3]).map { Skill(it) }, interests = list(fields[4])
    )
    // The index i ties each label to its slot in fields; only the last field, i == 4, gets the
    // Done action.
    listOf("Имя и фамилия", "Университет", "О себе", "Навыки", "Интересы").forEachIndexed { i, label ->
        RegistrationTextInput(
            fieldValue = fields[i],
            onValueChange = { value ->
                fields = fields.toMutableList().also { it[i] = value }
                onChange(edited())
            },
            label = label,
            imeAction = if (i == 4) ImeAction.Done else ImeAction.Next,
        )
    }
    // Save stays disabled while the name field is blank.
    Button(onClick = { onSave(edited()) }, enabled = fields[0].isNotBlank()) { Text("Сохранить") }
}
