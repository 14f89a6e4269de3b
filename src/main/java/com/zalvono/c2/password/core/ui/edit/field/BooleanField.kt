/*
 * Shows a BooleanOption as a dropdown with just two choices, TRUE then FALSE, each labelled by its
 * getString text, and passes the picked option to onValueChange.
 */
package com.zalvono.c2.password.core.ui.edit.field

import androidx.compose.runtime.Composable

import com.zalvono.c2.composable.layout.C2DropdownField
import com.zalvono.c2.composable.layout.C2SingleSelectItemData
import com.zalvono.c2.password.core.model.cipher.data.field.BooleanOption
import com.zalvono.c2.password.core.ui.cipher.getString

@Composable
fun BooleanField(
    label: String,
    value: BooleanOption,
    resourceId: String,
    onValueChange: (BooleanOption) -> Unit
) {
    val options = listOf(BooleanOption.TRUE, BooleanOption.FALSE)
        .map { C2SingleSelectItemData(it.getString(), it) }

    C2DropdownField(
        title = label,
        items = options,
        value = value,
        resourceId = resourceId,
        onSelected = onValueChange
    )
}
