package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable fun NotificationsScreen() { Text("Уведомления") }
@Composable fun OnBoardingNavigation(modifier: Modifier) { Text("Добро пожаловать") }
