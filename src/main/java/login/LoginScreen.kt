/*
 * Builds the login screen: a scrolling column inside ScreenLayout holding the brand title, a
 * glass-styled login form and a button that leads to registration. Data flows one way. LoginScreen
 * reads email and password from uiState, packs them into LoginFormData for LoginForm, and turns
 * each edit or submit back into a LoginIntent passed to handleIntent. The register button calls
 * goToRegister directly and sends no intent. LoginForm keeps only focus state of its own and
 * clears focus before each login request.
 */
package login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.BrandTitle
import components.RegistrationTextInput
import components.ScreenLayout
import login.models.LoginFormData
import login.models.LoginState
import modifiers.cheapGlassEffect
import utils.SnackBarManager

@Composable
fun LoginScreen(
    modifier: Modifier = Modifier,
    uiState: LoginState,
    snackBarManager: SnackBarManager,
    handleIntent: (LoginIntent) -> Unit,
    goToRegister: () -> Unit,
) {
    // The scroll state is remembered so the scroll position survives recomposition of the screen.
    val scrollState = rememberScrollState()
    ScreenLayout(
        modifier = modifier,
        snackBarManager = snackBarManager
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding() + 36.dp)
                .imePadding(),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            BrandTitle()

            // The modifier is applied to the Box that wraps the whole form, so the padding and the
            // glass shape frame the title, both fields and the login button together.
            val glassModifier = Modifier
                .padding(12.dp)
                .background(Color.Transparent)
                .cheapGlassEffect(
                    shape = MaterialTheme.shapes.extraLarge,
                    tintAlpha = 0.3f,
                    darkTintAlpha = 0.4f,
                    elevation = 2.dp
                )

            // The form data is rebuilt from uiState on every recomposition, and the form keeps no
            // text of its own. The fields show only what handleIntent has stored back into the
            // state.
            val data = LoginFormData(
                email = uiState.email,
                password = uiState.password
            )

            // Each keystroke becomes a SetEmail or SetPassword intent, so typed text appears only
            // after the state holder updates uiState.
            LoginForm(
                modifier = glassModifier,
                data = data,
                onEmailChange = { handleIntent(LoginIntent.SetEmail(it)) },
                onPasswordChange = { handleIntent(LoginIntent.SetPassword(it)) },
                onLogin = { handleIntent(LoginIntent.OnLogin) }
            )

            // The container colour is made transparent so the glass tint drawn by the modifier
            // shows through the outlined button.
            OutlinedButton(
                onClick = goToRegister,
                modifier = Modifier.cheapGlassEffect(
                    shape = ButtonDefaults.outlinedShape, tintColor = MaterialTheme.colorScheme.secondary
                ),
                colors = ButtonDefaults.outlinedButtonColors().copy(containerColor = Color.Transparent)
            ) {
                registerButtonLabel()
            }
        }
    }
}

@Composable
private fun LoginForm(
    modifier: Modifier = Modifier,
    data: LoginFormData,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onLogin: () -> Unit
) {

    // One FocusRequester is shared. The email field's keyboard action calls
    // requestFocus(FocusDirection.Up) on it, and the password field receives it as
    // nextFocusRequester.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    Box(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                "Авторизация",
                modifier = Modifier.padding(top = 18.dp),
                style = MaterialTheme.typography.titleLargeEmphasized,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center
            )

            RegistrationTextInput(
                fieldValue = data.email,
                onValueChange = onEmailChange,
                label = "Почта",
                keyboardType = KeyboardType.Email,
                onKeyboardActionUp = { focusRequester.requestFocus(FocusDirection.Up) }
            )

            // With ImeAction.Done, the keyboard action clears focus and then calls onLogin, the
            // same order the button uses, so both ways of submitting behave alike.
            RegistrationTextInput(
                fieldValue = data.password,
                onValueChange = onPasswordChange,
                label = "Пароль",
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
                onKeyboardActionUp = {
                    focusManager.clearFocus()
                    onLogin()
                },
                nextFocusRequester = focusRequester
            )

            // Focus is cleared before the login intent is sent, which dismisses the keyboard while
            // the request starts.
            Button(
                onClick = {
                    focusManager.clearFocus()
                    onLogin()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp),
                shape = MaterialTheme.shapes.medium,
                elevation = ButtonDefaults.buttonElevation(2.dp),
                content = { loginButtonLabel() }
            )
        }
    }
}
