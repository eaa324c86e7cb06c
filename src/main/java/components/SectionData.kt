package components

import androidx.compose.ui.graphics.vector.ImageVector
import models.Skill

/**
 * Holds one section's title and icon; any list not given stays empty or null.
 */
private data class SectionData(
  val title: String,
  val icon: ImageVector,
  val content: List<String> = emptyList(),
  val skills: List<Skill> = emptyList(),
  val interests: List<String>? = null
)
