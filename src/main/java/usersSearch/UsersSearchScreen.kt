package usersSearch

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import unnamed.Route

@Composable fun UsersSearchScreen(navigateTo: (Route) -> Unit) { Text("Поиск") }
