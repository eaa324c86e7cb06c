package registration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import registration.models.RegistrationData

/**
 * Holds composable lambdas as single instances so recomposition reuses them instead of allocating
 * new ones.
 */
object RegistrationScreenSlots {
  // Content of the registration button
  internal val registerButtonContent: @Composable RowScope.() -> Unit = {
    Text(
      text = "Зарегистрироваться", 
      style = MaterialTheme.typography.labelLarge, 
    )
  }

  // Preview of the registration form with sample data and no-op callbacks
  internal val formPreviewContent: @Composable () -> Unit = {
    RegistrationForm(
      data = RegistrationData(
        "PreviewEmail", 
        null, 
        "PreviewLogin", 
        null, 
        "PreviewPassword", 
        null, 
        "PreviewPasswordCopy", 
        null, 
        true, 
        null, 
      ), 
      onEmailChange = {}, 
      onLoginChange = {}, 
      onPasswordChange = {}, 
      onPasswordCopyChange = {}, 
      onConsentChange = {}, 
      onRegistration = {}, 
    )
  }
}
