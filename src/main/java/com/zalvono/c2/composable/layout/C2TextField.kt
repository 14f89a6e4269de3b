package com.zalvono.c2.composable.layout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.chainIf
import com.zalvono.c2.composable.util.resourceId

/**
 * Prefix of every test id here. The main id also ends with enabled, so resourceId "name" gives
 * "c2_text_field_main_name_true".
 */
private const val ID = "c2_text_field"

/**
 * With the defaults, readOnly is false only when onValueChange is set and onClick is null. The
 * inner TextField is enabled only when enabled is true and readOnly is false. In every other case
 * it is disabled, and taps reach it only through the clickable modifier.
 */
@Composable
fun C2TextField(
    modifier: Modifier = Modifier,
    label: String? = null,
    value: String,
    enabled: Boolean = true,
    onValueChange: ((String) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    readOnly: Boolean = onClick != null || onValueChange == null,
    isError: Boolean = false,
    rounded: Boolean = true,
    resourceId: String,
    maxLength: Int? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    options: KeyboardOptions = KeyboardOptions.Default,
    transformation: VisualTransformation = VisualTransformation.None,
    placeholder: String? = null,
    singleLine: Boolean = true,
    requester: FocusRequester? = null,
) {
    // Here the inner text field is disabled, so its disabled colors mirror the normal ones
    val colors = if (enabled && readOnly) {
        TextFieldDefaults.textFieldColors(
            textColor = C2Theme.colors.LC1,
            disabledTextColor = C2Theme.colors.LC1,
            backgroundColor = C2Theme.colors.AC104,
            unfocusedIndicatorColor = C2Theme.colors.LC9,
            disabledIndicatorColor = C2Theme.colors.LC9,
            trailingIconColor = C2Theme.colors.LC6,
            focusedLabelColor = C2Theme.colors.LC2,
            unfocusedLabelColor = C2Theme.colors.LC2,
            disabledLabelColor = C2Theme.colors.LC2,
            placeholderColor = C2Theme.colors.LC3,
            disabledPlaceholderColor = C2Theme.colors.LC3,
        )
    } else {
        // Reached when the field is disabled or editable. Disabled colors stay at the Material
        // defaults, so a disabled field looks dimmed.
        TextFieldDefaults.textFieldColors(
            textColor = C2Theme.colors.LC1,
            backgroundColor = C2Theme.colors.AC104,
            unfocusedIndicatorColor = C2Theme.colors.LC9,
            trailingIconColor = C2Theme.colors.LC6,
            unfocusedLabelColor = C2Theme.colors.LC2,
            placeholderColor = C2Theme.colors.LC3,
        )
    }

    // Edits longer than maxLength are dropped, not cut short. With maxLength 5 and value "abcd",
    // pasting "xyz" keeps "abcd". A null maxLength means no limit.
    TextField(
        value = value,
        onValueChange = { newValue: String ->
            if (maxLength == null || newValue.length <= maxLength)
                onValueChange?.invoke(newValue)
        },
        modifier = modifier
            .fillMaxWidth()
            .clip(if (rounded) RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp) else RoundedCornerShape(0.dp))
            .chainIf(enabled && onClick != null) {
                // Attached only when enabled and onClick is set. In that case readOnly defaults to
                // true, so the inner field is disabled and this handler takes the tap.
                clickable {
                    onClick?.invoke()
                }
            }
            .chainIf(requester != null) {
                focusRequester(requester!!)
            }
            .resourceId("${ID}_main_${resourceId}_$enabled"),
        label = if (label != null) {
            {
                Text(
                    text = label,
                    modifier = Modifier
                        .resourceId("${ID}_label_${resourceId}")
                )
            }
        } else {
            null
        },
        textStyle = C2Theme.typography.LF6,
        placeholder = {
            if (placeholder != null) {
                Text(
                    text = placeholder,
                    modifier = Modifier.resourceId("${ID}_placeholder_${resourceId}"),
                    style = C2Theme.typography.LF6,
                )
            }
        },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        singleLine = singleLine,
        visualTransformation = transformation,
        keyboardOptions = options,
        enabled = enabled && !readOnly,
        isError = isError,
        colors = colors,
    )
}
