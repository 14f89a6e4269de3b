/*
 * Wraps a Material3 date picker in a dialog, tinted with the app's primary accent over the default
 * light or dark scheme. All outcomes go through one callback: the selected milliseconds on
 * confirm, and null on cancel or outside dismissal. The dialog does not hide itself, so the caller
 * must stop composing it once the callback fires.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.theme.C2Theme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun C2DatePickerDialog(
    selectedDateMillis: Long?,
    onDismissRequest: (selectedDate: Long?) -> Unit
) {
    // The argument only seeds the state when it is first created; null starts with no selection.
    val datePickerState = rememberDatePickerState(selectedDateMillis)
    // Follows the system dark setting and overrides only primary, so the other colours keep the
    // Material defaults.
    val colorScheme = if (isSystemInDarkTheme()) darkColorScheme(
        primary = C2Theme.colors.AC105
    ) else lightColorScheme(
        primary = C2Theme.colors.AC105
    )
    // A local theme, so the override applies only inside the dialog.
    MaterialTheme(colorScheme = colorScheme) {
        DatePickerDialog(
            onDismissRequest = { onDismissRequest(null) },
            confirmButton = {
                C2DialogButton(
                    text = C2Theme.strings.confirm,
                    resourceId = "confirm",
                    onClick = { onDismissRequest(datePickerState.selectedDateMillis) },
                )
            },
            dismissButton = {
                C2DialogButton(
                    text = C2Theme.strings.cancel,
                    resourceId = "cancel",
                    onClick = { onDismissRequest(null) },
                )
            },
            content = {
                DatePicker(
                    state = datePickerState,
                    title = {},
                    showModeToggle = false,
                )
            }
        )
    }
}
