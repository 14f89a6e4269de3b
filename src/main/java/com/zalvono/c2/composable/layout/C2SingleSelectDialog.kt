/*
 * Shows a dialog that lists items as radio rows and reports the chosen value through one callback.
 * The current choice lives in remembered state, seeded from the initial value, and each row tap
 * updates it. When confirmation is off, that tap also closes the dialog with the value; otherwise
 * Cancel and Save buttons appear. Inline descriptions render inside their own row, while the
 * selected item's Extra description is drawn below the list. Outside dismissal and Cancel pass
 * null.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.theme.LightC2Colors
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.resourceId

/**
 * Prefix for test resource ids, so an item named "Dark" gets "c2_single_select_item_Dark".
 */
private const val ID = "c2_single_select"

@Composable
fun <T> C2SingleSelectDialog(
    title: String? = null,
    items: List<C2SingleSelectItemData<T>>,
    initialSelectedItemValue: T? = null,
    selectWithoutConfirmation: Boolean = items.all {
        // Buttons appear only if at least one item has a description; an empty list makes all()
        // true, so no buttons are shown.
        it.description == null
    },
    onDismissRequest: (selectedItemValue: T?) -> Unit
) {

    // Remembered without keys, so a new initialSelectedItemValue passed after first composition
    // does not reset the user's choice.
    val selectedValue = remember { mutableStateOf<T?>(initialSelectedItemValue) }

    C2AlertDialog(
        title = title,
        onDismissRequest = { onDismissRequest(null) },
        buttons = {
            if (!selectWithoutConfirmation) {
                C2DialogButton(text = C2Theme.strings.cancel, resourceId = "cancel", onClick = { onDismissRequest(null) })
                // Save stays disabled until the selection differs from the initial value; with a
                // null initial value and nothing picked it never enables.
                C2DialogButton(
                    text = C2Theme.strings.save,
                    resourceId = "save",
                    onClick = { onDismissRequest(selectedValue.value) },
                    enabled = selectedValue.value != initialSelectedItemValue
                )
            }
        },
        content = {
            items.forEach { data ->
                C2SingleSelectItem(
                    data = data,
                    selected = data.value == selectedValue.value,
                    onSelect = {
                        selectedValue.value = it
                        if (selectWithoutConfirmation) {
                            // State is set before dismissing, so the row shows as selected if the
                            // caller keeps the dialog open.
                            onDismissRequest(it)
                        }
                    }
                )
            }

            items.firstOrNull {
                // Only the first item with a matching value is used, so duplicate values share its
                // description.
                it.value == selectedValue.value
            }?.description.let { description ->
                if (description is C2SingleSelectItemDescription.Extra) {
                    // The let runs even when no item matches; the is-check skips both null and
                    // Inline descriptions.
                    Description(description.text)
                }
            }
        }
    )
}

@Composable
private fun <T> C2SingleSelectItem(
    data: C2SingleSelectItemData<T>,
    selected: Boolean,
    onSelect: (value: T) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSelect(data.value) }
            .padding(horizontal = C2Theme.paddings.m7, vertical = 13.dp)
            .resourceId("${ID}_item_${data.name}"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        C2RadioButton(selected = selected)

        Width(16.dp)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = data.name, style = C2Theme.typography.lf6)

            (data.description as? C2SingleSelectItemDescription.Inline)?.let {
                Height(C2Theme.paddings.m1)
                Text(text = it.text, color = C2Theme.colors.lc2, style = C2Theme.typography.lf8)
            }
        }
    }
}

@Composable
private fun Description(text: String) {
    Box(
        modifier = Modifier
            .padding(horizontal = C2Theme.paddings.m7, vertical = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .background(C2Theme.colors.ac4.copy(alpha = 0.2f)),
        contentAlignment = Alignment.TopStart,
    ) {
        C2RichText(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            text = text,
            resourceId = "${ID}_item_description",
            color = LightC2Colors.lc1,
            types = C2RichTextDefaultTypes(style = C2Theme.typography.lf7),
        )
    }
}
