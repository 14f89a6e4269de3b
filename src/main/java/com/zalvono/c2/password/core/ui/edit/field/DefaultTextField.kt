/*
 * Wraps the shared text field in the edit screen's Padding container and passes every argument
 * through unchanged. Its only behaviour of its own is the defaults: a maxLength of 64, default
 * keyboard options and no focus requester.
 */
package com.zalvono.c2.password.core.ui.edit.field

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

import com.zalvono.c2.composable.layout.C2TextField
import com.zalvono.c2.password.core.ui.edit.util.Padding

@Composable
fun DefaultTextField(
    label: String,
    value: String,
    resourceId: String,
    focusRequester: FocusRequester? = null,
    maxLength: Int? = 64,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onValueChange: (String) -> Unit,
) = Padding {
    C2TextField(
        label = label,
        value = value,
        onValueChange = onValueChange,
        resourceId = resourceId,
        maxLength = maxLength,
        options = keyboardOptions,
        requester = focusRequester
    )
}
