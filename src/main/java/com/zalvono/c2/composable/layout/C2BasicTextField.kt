package com.zalvono.c2.composable.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.chainIf
import com.zalvono.c2.composable.util.resourceId

private const val ID = "c2_basic_text_field"

/**
 * A bare text field (no box, no indicator) for app bars and search rows. The placeholder shows
 * while the value is empty; onFocusChanged reports whether the field has focus.
 */
@Composable
fun C2BasicTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String? = null,
    singleLine: Boolean = true,
    onFocusChanged: ((Boolean) -> Unit)? = null,
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .chainIf(onFocusChanged != null) { onFocusChanged { onFocusChanged?.invoke(it.isFocused) } }
            .resourceId("${ID}_main"),
        singleLine = singleLine,
        textStyle = C2Theme.typography.LF6.copy(color = C2Theme.colors.LC1),
        cursorBrush = SolidColor(C2Theme.colors.AC4),
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.CenterStart) {
                if (value.isEmpty() && placeholder != null) {
                    Text(text = placeholder, style = C2Theme.typography.LF6, color = C2Theme.colors.LC3)
                }
                innerTextField()
            }
        },
    )
}
