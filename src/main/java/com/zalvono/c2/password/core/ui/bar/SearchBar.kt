/*
 * Draws a one-line search row with an icon, a text field and a clear button, followed by a
 * divider. The caller owns the text: the field only reports edits through onValueChange, and the
 * shown text changes only when the caller passes the new value back in.
 */
package com.zalvono.c2.password.core.ui.bar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.layout.C2BasicTextField
import com.zalvono.c2.composable.layout.C2Divider
import com.zalvono.c2.composable.layout.C2Icon
import com.zalvono.c2.composable.layout.C2IconButton
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

@Composable
fun SearchBar(
    value: String,
    placeholder: String = getS(R.string.placeholder__search),
    maxLength: Int? = null,
    onValueChange: (String) -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = C2Theme.paddings.M5, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        C2Icon(
            icon = getP(R.drawable.dig_icn_search),
            tint = C2Theme.colors.LC7,
        )
        C2BasicTextField(
            modifier = Modifier
                .padding(horizontal = C2Theme.paddings.M5)
                .weight(1f),
            value = value,
            onValueChange = {
                if (maxLength == null || it.length <= maxLength) {
                    // An edit that would exceed maxLength is dropped whole, not cut. With
                    // maxLength 5, pasting to reach "abcdefg" leaves value unchanged. A null
                    // maxLength means no limit.
                    onValueChange(it)
                }
            },
            placeholder = placeholder,
        )
        // The clear button shows only while there is text. It sends an empty string straight to
        // onValueChange, skipping the length check.
        if (value.isNotEmpty()) {
            C2IconButton(
                icon = getP(R.drawable.dig_icn_clear),
                tint = C2Theme.colors.LC7,
                resourceId = "clear",
                contentDescription = "Clear",
                onClick = { onValueChange("") },
            )
        }
    }
    // The divider is emitted after the Row, not inside it, so it is placed by whatever layout
    // hosts SearchBar.
    C2Divider()
}
