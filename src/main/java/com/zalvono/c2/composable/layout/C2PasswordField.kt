/*
 * Wraps C2TextField as a password input whose characters are masked until the user taps a trailing
 * eye button. The only local state is whether the text is visible. That flag picks both the visual
 * transformation and the icon, so the two always agree. Value, changes, length limit, error,
 * enabled state and keyboard options pass straight through, and the default keyboard type is
 * Password.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

@Composable
fun C2PasswordField(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    maxLength: Int? = null,
    isError: Boolean = false,
    options: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Password
    ),
    resourceId: String,
    enabled: Boolean = true
) {
    // rememberSaveable keeps the visible/hidden choice across recomposition and saved-state
    // restore. It starts hidden.
    var isPasswordVisible by rememberSaveable { mutableStateOf(false) }
    // Only the display is transformed. The value and onValueChange still carry the plain text.
    val visualTransformation =
        if (isPasswordVisible) VisualTransformation.None
        else PasswordVisualTransformation()

    // The tap toggles the local flag, which triggers recomposition and a new transformation. The
    // show button's tag is fixed, so it does not include this field's resourceId.
    C2TextField(
        modifier = modifier,
        label = label,
        value = value,
        onValueChange = onValueChange,
        isError = isError,
        enabled = enabled,
        resourceId = resourceId,
        maxLength = maxLength,
        trailingIcon = {
            IconButton(
                modifier = Modifier.resourceId("password_field_show_button"),
                onClick = { isPasswordVisible = !isPasswordVisible }
            ) {
                // The hide icon is shown while the password is visible and the reveal icon while
                // it is masked. The icon has no content description.
                C2Icon(
                    icon = if (isPasswordVisible) C2Theme.icons.hide else C2Theme.icons.reveal,
                    contentDescription = null,
                )
            }
        },
        options = options,
        transformation = visualTransformation
    )
}
