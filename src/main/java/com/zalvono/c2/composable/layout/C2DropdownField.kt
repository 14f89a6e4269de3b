/*
 * Shows a read-only text field holding the name of the item whose value equals the current value,
 * and opens a single-select dialog when the field is clicked. When the dialog closes with a
 * choice, the choice is checked against the validators in order. The first failing validator's
 * index is stored, and an alert with its error is shown. onSelected runs only when every validator
 * passes. Dismissing or confirming the alert resets the index to -1, which hides the alert.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import com.zalvono.c2.composable.model.Validator
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

/**
 *
 * The [C2DropdownField] is a customized text field that acts as a styled trigger for a single-select dialog.
 * By default, it is configured as a read-only component to prevent manual user input and guide interaction
 * specifically through the associated C2SingleSelectDialog.
 *
 * ```kotlin
 * C2DropdownField(
 *     title = "Role Selection",
 *     items = roles,
 *     value = selectedIndex,
 *     onSelected = { newIndex ->
 *         // Update the state
 *     }
 * )
 * ```
 *
 */
@Composable
public fun <T : Any> C2DropdownField(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    title: String? = null,
    items: List<C2SingleSelectItemData<T>>,
    value: T,
    onSelected: (T) -> Unit,
    readOnly: Boolean = true,
    resourceId: String,
    validators: List<Validator<T>> = emptyList(),
) {
    // Used on click to clear focus from whichever field holds it before the dialog opens.
    val focusManager = LocalFocusManager.current

    val isDialogOpen = remember { mutableStateOf(false) }
    // -1 means no error; any index in 0 until validators.size shows the alert for that validator.
    val errorValidatorIndex = remember { mutableIntStateOf(-1) }

    // Passed as the dialog's dismiss callback. The dialog is closed first in every case, and a
    // null value means it closed without a choice.
    fun onDismissRequest(value: T?) {
        isDialogOpen.value = false

        value ?: return

        // Stops at the first failure. For example, if validator 0 passes and validator 1 fails,
        // the index becomes 1, onSelected is skipped and the shown value stays unchanged.
        for ((index, validator) in validators.withIndex()) {
            if (!validator.validate(value)) {
                errorValidatorIndex.intValue = index
                return
            }
        }

        onSelected(value)
    }

    // The range check also keeps validators[index] in bounds if the list has shrunk since the
    // index was stored.
    if (errorValidatorIndex.intValue in 0 until validators.size) {
        C2AlertDialog(
            onDismissRequest = {
                errorValidatorIndex.intValue = -1
            },
            buttons = {
                C2DialogButton(
                    text = C2Theme.strings.confirm,
                    resourceId = "error",
                    onClick = {
                        errorValidatorIndex.intValue = -1
                    },
                )
            },
            content = {
                Text(
                    text = validators[errorValidatorIndex.intValue].error,
                    modifier = Modifier
                        .resourceId(id = "c2_single_select_dialog_error_text"),
                )
            },
        )
    }

    // With no matching item the field shows an empty string; with duplicate values the first
    // match's name wins.
    val selectedItemName = items.firstOrNull { it.value == value }?.name.orEmpty()

    C2TextField(
        modifier = modifier,
        label = title,
        enabled = enabled,
        value = selectedItemName,
        onClick = {
            focusManager.clearFocus()
            isDialogOpen.value = true
        },
        readOnly = readOnly,
        resourceId = resourceId,
        trailingIcon = {
            C2Icon(
                icon = C2Theme.icons.dropdownField,
                tint = C2Theme.colors.LC6
                    .copy(if (enabled) 1f else 0.4f),
            )
        },
    )

    // The current value is handed in as the dialog's preselected item.
    if (isDialogOpen.value) {
        C2SingleSelectDialog(
            title = title,
            items = items,
            initialSelectedItemValue = value,
            onDismissRequest = ::onDismissRequest,
        )
    }
}
