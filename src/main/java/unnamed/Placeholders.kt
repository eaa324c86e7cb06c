package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import models.Project

@Composable fun ProjectsScreen(navigateTo: (Route) -> Unit) { Text("Проекты") }
@Composable fun CreateProjectScreen(project: Project?, onBack: () -> Unit) { Text("Новый проект") }
@Composable fun NotificationsScreen() { Text("Уведомления") }
@Composable fun ProfileScreen(sendIntent: (NavigationIntent) -> Unit) { Text("Профиль") }
@Composable fun OnBoardingNavigation(modifier: Modifier) { Text("Добро пожаловать") }
