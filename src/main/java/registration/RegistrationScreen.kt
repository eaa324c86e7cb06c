/*
 * Builds a registration screen in Compose. RegistrationScreen takes an immutable RegistrationState
 * and an intent callback, turns the optional error resource ids into strings, and packs them into
 * RegistrationData for RegistrationForm. RegistrationForm keeps no field values of its own: every
 * keystroke, checkbox toggle and button press goes back through handleIntent as a
 * RegistrationIntent, and the new values appear only when the caller passes a new uiState. Inside
 * the form, remembered focus requesters are handed from one input to the next to chain keyboard
 * navigation. A preview supplies a haze state through a composition local.
 */
package registration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import components.BrandTitle
import components.RegistrationTextInput
import components.ScreenLayout

import dev.chrisbanes.haze.rememberHazeState

import modifiers.cheapGlassEffect

import org.jetbrains.compose.resources.stringResource

import registration.models.RegistrationData
import registration.models.RegistrationState

import utils.AgreementLink
import utils.SnackBarManager
import utils.localHazeState

/**
 * Keeps no state apart from scroll position. Each form callback wraps its value in the matching
 * RegistrationIntent, so typing has no visible effect until the caller recomposes this screen with
 * an updated uiState.
 */
@Composable
fun RegistrationScreen(
    modifier: Modifier = Modifier,
    uiState: RegistrationState,
    handleIntent: (RegistrationIntent) -> Unit,
    snackBarManager: SnackBarManager,
) {
    // Remembered so the scroll position survives recomposition; together with verticalScroll and
    // imePadding it lets the user scroll to fields that the keyboard would otherwise cover.
    val scrollState = rememberScrollState()

    // The layout's top inset is increased by 36.dp, so a 24.dp inset gives 60.dp above the brand
    // title.
    ScreenLayout(
        modifier = modifier,
        snackBarManager = snackBarManager,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .fillMaxSize()
                .padding(
                    top = paddingValues.calculateTopPadding() + 36.dp,
                )
                .imePadding(),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BrandTitle()
            // The padding comes before the background and glass effect, so the effect is drawn
            // 12.dp inside the column edges rather than touching them.
            val glassModifier = Modifier
                .padding(12.dp)
                .background(Color.Transparent)
                .cheapGlassEffect(
                    shape = MaterialTheme.shapes.extraLarge,
                    tintAlpha = 0.3f,
                    borderAlpha = 0.4f,
                    borderWidth = 2.dp,
                )
            // stringResource is composable, so error ids must be resolved here during composition;
            // a null id stays null and its input shows no error.
            RegistrationForm(
                modifier = glassModifier,
                data = RegistrationData(
                    email = uiState.email,
                    emailErrorText = uiState.emailErrorText?.let { stringResource(it) },
                    login = uiState.login,
                    loginErrorText = uiState.loginErrorText?.let { stringResource(it) },
                    password = uiState.password,
                    passwordErrorText = uiState.passwordErrorText?.let { stringResource(it) },
                    passwordCopy = uiState.passwordCopy,
                    passwordCopyErrorText = uiState.passwordCopyErrorText?.let {
                        stringResource(
                            it
                        )
                    },
                    consent = uiState.consent,
                    consentErrorText = uiState.consentErrorText?.let { stringResource(it) },
                ),
                onEmailChange = { handleIntent(RegistrationIntent.SetEmail(it)) },
                onLoginChange = { handleIntent(RegistrationIntent.SetLogin(it)) },
                onPasswordChange = { handleIntent(RegistrationIntent.SetPassword(it)) },
                onPasswordCopyChange = { handleIntent(RegistrationIntent.SetPasswordCopy(it)) },
                onConsentChange = { handleIntent(RegistrationIntent.SetConsent(it)) },
                onRegistration = { handleIntent(RegistrationIntent.OnRegister) },
            )
        }
    }
}

/**
 * Draws only what data holds and reports changes through the callbacks, so the caller owns every
 * field value and error message.
 */
@Composable
fun RegistrationForm(
    modifier: Modifier = Modifier,
    data: RegistrationData,
    onEmailChange: (String) -> Unit,
    onLoginChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onPasswordCopyChange: (String) -> Unit,
    onConsentChange: (Boolean) -> Unit,
    onRegistration: () -> Unit,
) {
    // Each requester is passed as nextFocusRequester to the input after the one whose
    // onKeyboardActionUp calls it: email's goes to login, login's to password, and password's to
    // the repeat field.
    val emailFocusRequester = remember { FocusRequester() }
    val loginFocusRequester = remember { FocusRequester() }
    val passwordFocusRequester = remember { FocusRequester() }
    // Used only by the last input to drop focus entirely, which ends the keyboard chain.
    val focusManager = LocalFocusManager.current

    Box(modifier = modifier) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                modifier = Modifier.padding(top = 18.dp),
                text = "Регистрация",
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLargeEmphasized,
            )

            // isError treats both null and blank text as no error, so an error text of "" gives
            // isError false.
            RegistrationTextInput(
                fieldValue = data.email,
                onValueChange = { onEmailChange(it) },
                label = "Почта",
                errorText = data.emailErrorText,
                isError = data.emailErrorText.isNullOrBlank().not(),
                keyboardType = KeyboardType.Email,
                onKeyboardActionUp = { emailFocusRequester.requestFocus(FocusDirection.Up) },
            )

            // Receives the email requester as its next requester and requests focus on its own
            // requester when its up action fires.
            RegistrationTextInput(
                fieldValue = data.login,
                onValueChange = { onLoginChange(it) },
                label = "Логин",
                errorText = data.loginErrorText,
                isError = data.loginErrorText.isNullOrBlank().not(),
                onKeyboardActionUp = { loginFocusRequester.requestFocus(FocusDirection.Up) },
                nextFocusRequester = emailFocusRequester,
            )

            // Marked as a password with a password keyboard; its own requester is handed on to the
            // repeat field.
            RegistrationTextInput(
                fieldValue = data.password,
                onValueChange = { onPasswordChange(it) },
                label = "Пароль",
                errorText = data.passwordErrorText,
                isError = data.passwordErrorText.isNullOrBlank().not(),
                keyboardType = KeyboardType.Password,
                onKeyboardActionUp = { passwordFocusRequester.requestFocus(FocusDirection.Up) },
                nextFocusRequester = loginFocusRequester,
                isPassword = true,
            )

            // The only input with ImeAction.Done; its up action clears focus instead of requesting
            // another field, so the chain stops here.
            RegistrationTextInput(
                fieldValue = data.passwordCopy,
                onValueChange = { onPasswordCopyChange(it) },
                label = "Повторите пароль",
                errorText = data.passwordCopyErrorText,
                isError = data.passwordCopyErrorText.isNullOrBlank().not(),
                keyboardType = KeyboardType.Password,
                onKeyboardActionUp = { focusManager.clearFocus() },
                nextFocusRequester = passwordFocusRequester,
                isPassword = true,
                imeAction = ImeAction.Done,
            )
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The checked state comes only from data.consent, so the box flips only after the
                // caller returns a state with the new value.
                Checkbox(
                    checked = data.consent,
                    onCheckedChange = { onConsentChange(it) },
                )
                Column {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = "Согласие на обработку персональных данных.",
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    // The link target is fixed here rather than taken from data.
                    AgreementLink(
                        link = "https://example.com"
                    )
                    // Unlike the text inputs, which check for blank text, this checks only for
                    // null, so an empty string still adds an empty red Text under the link.
                    data.consentErrorText?.let {
                        Text(
                            text = it,
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
            // The button is never disabled here, so every press sends OnRegister whatever the
            // field contents or current errors.
            Button(
                modifier = Modifier.padding(bottom = 24.dp),
                onClick = onRegistration,
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp),
                content = RegistrationScreenSlots.registerButtonContent,
            )
        }
    }
}


/**
 * Wraps the preview content in a fresh haze state provided through localHazeState, so anything
 * inside that reads that local gets a value in the preview.
 */
@Preview
@Composable
private fun RegistrationFormPreview() {
    CompositionLocalProvider(
        localHazeState provides rememberHazeState(),
        content = RegistrationScreenSlots.formPreviewContent,
    )
}
