/*
 * Renders a user profile as titled sections, emitted directly into the caller's layout. Each
 * profile part becomes a SectionData only when it has content, and every kept section draws an
 * icon-and-title row followed by one Text per line.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.School
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import models.Skill
import models.UserProfile

/**
 * Lines come from content, skills or interests; each section fills only one, and the defaults let
 * all three be joined unconditionally.
 */
private data class SectionData(
  val title: String,
  val icon: ImageVector,
  val content: List<String> = emptyList(),
  val skills: List<Skill> = emptyList(),
  val interests: List<String>? = null
)

/**
 * A profile shown as sections, one for each filled part.
 */
@Composable
fun ProfileSections(profile: UserProfile) {
    /**
     * takeIf turns an empty part into null and listOfNotNull drops it, so a profile with only a
     * name and interests shows just those two sections.
     */
    listOfNotNull(
        SectionData("Имя", Icons.Filled.Person, listOf(profile.fullName)).takeIf { profile.fullName.isNotBlank() },
        SectionData("Университет", Icons.Filled.School, listOf(profile.university)).takeIf { profile.university.isNotBlank() },
        SectionData("О себе", Icons.Filled.Info, listOf(profile.bio)).takeIf { profile.bio.isNotBlank() },
        SectionData("Навыки", Icons.Filled.Build, skills = profile.skills).takeIf { profile.skills.isNotEmpty() },
        SectionData("Интересы", Icons.Filled.Favorite, interests = profile.interests).takeIf { profile.interests.isNotEmpty() },
    ).forEach { section ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null description marks the icon as decorative, since the title beside it carries
            // the meaning.
            Icon(section.icon, null)
            Text(section.title, Modifier.padding(start = 8.dp), style = MaterialTheme.typography.titleMedium)
        }
        (section.content + section.skills.map { it.name } + section.interests.orEmpty()).forEach { Text(it) }
    }
}
