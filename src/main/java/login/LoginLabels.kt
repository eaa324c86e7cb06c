/*
 * Composable text labels for the login and register buttons.
 */
package login

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun loginButtonLabel() = Text("Войти")

@Composable
fun registerButtonLabel() = Text("Зарегистрироваться")
