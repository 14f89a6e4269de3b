/*
 * Renders a single-line key entry field whose text is owned by the caller, with edits, Enter or
 * Done presses and biometric taps all reported back through callbacks. Only whether the text is
 * masked is kept locally, and the eye button in the trailing row toggles it. The biometric button
 * is added to that row only when canUnlockWithBiometrics is true. The hardware Enter key and the
 * keyboard's Done action both lead to the same onDone callback.
 */
package com.zalvono.c2.password.core.ui.field

import android.view.KeyEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.C2Icon
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.ui.R

/**
 * The text is not held here, so the caller must feed each onValueChange result back in as value,
 * or typing will not show. The default placeholder is read from a string resource during
 * composition.
 */
@Composable
fun KeyField(
    value: String,
    placeholder: String = getS(R.string.placeholder__encryption_key),
    onValueChange: (String) -> Unit,
    canUnlockWithBiometrics: Boolean = false,
    onBiometricButtonClick: () -> Unit = {},
    onDone: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Starts masked; remember keeps the choice across recompositions, but it resets to masked when
    // the field leaves composition.
    var isPasswordVisible by remember { mutableStateOf(false) }
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .resourceId("encryption_key_field")
            .onKeyEvent {
                // Enter is consumed on both press and release by returning true, so it never
                // reaches the text field as input. onDone runs only on ACTION_UP, so one press
                // calls it once rather than twice.
                if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (it.nativeKeyEvent.action == KeyEvent.ACTION_UP) onDone()
                    true
                } else {
                    false
                }
            },
        placeholder = {
            Text(
                text = placeholder,
                color = C2Theme.colors.LC3,
            )
        },
        trailingIcon = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Flips masking for this field only. The icon shows hide while the text is visible
                // and reveal while it is masked, so it always pictures the result of the next tap.
                IconButton(
                    onClick = {
                        isPasswordVisible = !isPasswordVisible
                    },
                    modifier = Modifier
                        .padding(end = C2Theme.paddings.M5)
                        .size(24.dp)
                        .resourceId("encryption_key_field_show_button"),
                ) {
                    C2Icon(
                        if (isPasswordVisible) {
                            getP(R.drawable.icn_hide)
                        } else {
                            getP(R.drawable.icn_reveal)
                        }
                    )
                }
                if (canUnlockWithBiometrics) {
                    // Focus is cleared before the callback runs, so the field is no longer focused
                    // when biometric unlock starts.
                    IconButton(
                        onClick = {
                            focusManager.clearFocus()
                            onBiometricButtonClick.invoke()
                        },
                        modifier = Modifier
                            .padding(end = C2Theme.paddings.M5)
                            .size(24.dp)
                            .resourceId("encryption_key_field_biometrics_button"),
                    ) {
                        C2Icon(
                            getP(R.drawable.icn_biometrics)
                        )
                    }
                }
            }
        },
        visualTransformation = if (isPasswordVisible) {
            // Visible text is drawn as typed. Otherwise PasswordVisualTransformation masks each
            // character on screen only, while value and onValueChange still carry the plain text.
            VisualTransformation.None
        } else {
            PasswordVisualTransformation()
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                onDone()
            }
        ),
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(4.dp),
        colors = TextFieldDefaults.textFieldColors(
            textColor = C2Theme.colors.LC1,
            backgroundColor = C2Theme.colors.LC14,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
        ),
    )
}
