package brasaRo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import models.Project
import unnamed.Route

@Composable fun BrasaRoScreen(project: Project, navigateTo: (Route) -> Unit, onBack: () -> Unit) { Text(project.title) }
