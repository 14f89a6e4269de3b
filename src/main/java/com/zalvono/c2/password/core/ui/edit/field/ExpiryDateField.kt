/*
 * Edits an expiry date whose field text is kept as digits only, while
 * ExpiryDateVisualTransformation draws the slash. The value handed back to the caller gets its
 * slash from addSlash.
 */
package com.zalvono.c2.password.core.ui.edit.field

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

import com.zalvono.c2.composable.layout.C2TextField
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.common.filterDigits
import com.zalvono.c2.password.core.ui.R

@Composable
fun ExpiryDateField(
    modifier: Modifier = Modifier,
    value: String,
    resourceId: String,
    onValueChange: (String) -> Unit,
) {
    C2TextField(
        modifier = modifier,
        label = getS(R.string.field__expiry_date),
        value = value.filterDigits(),
        onValueChange = remember(onValueChange) {
            { text ->
                onValueChange(addSlash(text.filterDigits()))
            }
        },
        maxLength = 4,
        options = KeyboardOptions(keyboardType = KeyboardType.Number),
        transformation = ExpiryDateVisualTransformation(),
        placeholder = "MM/YY",
        resourceId = resourceId
    )
}

/**
 * Inserts a slash after the first two characters only when a third exists, so "123" becomes "12/3"
 * while "12", "1" and "" come back unchanged.
 */
internal fun addSlash(text: String): String {
    val index = 2

    return if (index in 0 until text.length) {
        text.substring(0, index) + "/" + text.substring(index)
    } else {
        text
    }
}
