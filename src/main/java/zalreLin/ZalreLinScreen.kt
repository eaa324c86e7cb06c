package zalreLin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable fun ZalreLinScreen(userId: String, onBack: () -> Unit) { Text(userId) }
