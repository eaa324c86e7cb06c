/*
 * Wraps an outlined single-line text field with a label, optional error text beneath it, and the
 * keyboard type and IME action the caller passes. Passwords are masked by default whenever the
 * keyboard type is Password, unless isPassword is passed explicitly.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * One form field. nextFocusRequester is attached to this field, so the field above can move focus
 * here; onKeyboardActionUp runs on the keyboard's action.
 */
@Composable
fun RegistrationTextInput(
    modifier: Modifier = Modifier,
    fieldValue: String,
    onValueChange: (String) -> Unit,
    label: String,
    errorText: String? = null,
    isError: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    onKeyboardActionUp: () -> Unit = {},
    nextFocusRequester: FocusRequester? = null,
    isPassword: Boolean = keyboardType == KeyboardType.Password,
    imeAction: ImeAction = ImeAction.Next,
) {
    // The caller's modifier comes first, and full width and 4 dp vertical padding are added after
    // it. A null errorText leaves supportingText null, so no empty text slot is reserved. onAny
    // handles every IME action, which replaces the default Next or Done behaviour, so any move of
    // focus must come from onKeyboardActionUp.
    OutlinedTextField(
        value = fieldValue,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .let { if (nextFocusRequester != null) it.focusRequester(nextFocusRequester) else it },
        label = { Text(label) },
        supportingText = errorText?.let { { Text(it) } },
        isError = isError,
        singleLine = true,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = KeyboardActions(onAny = { onKeyboardActionUp() }),
    )
}
