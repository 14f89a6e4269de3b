/*
 * Shows a date value as a clickable read-only text field and opens a date picker dialog when it is
 * tapped. The stored value is an ISO local date-time string that is converted to epoch
 * milliseconds in UTC to preselect the picker. The picked milliseconds are formatted back to an
 * ISO string in UTC and passed to onValueChange. The dialog's visibility is local state that the
 * click sets and every dialog result clears.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.zalvono.c2.composable.R
import com.zalvono.c2.composable.util.toReadableDateString
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Prefixed to the caller's resourceId, so each field's id reads c2_date_field_ followed by that
 * id.
 */
private const val ID = "c2_date_field"

@Composable
fun C2DateField(
    modifier: Modifier = Modifier,
    value: String,
    label: String,
    resourceId: String,
    onValueChange: (String) -> Unit,
) {
    // Remembered so recompositions keep the dialog open until a callback arrives.
    var showDatePickerDialog by remember {
        mutableStateOf(false)
    }

    C2TextField(
        modifier = modifier,
        label = label,
        value = value.toReadableDateString(),
        onClick = { showDatePickerDialog = true },
        resourceId = "${ID}_$resourceId",
        trailingIcon = { Icon(ImageVector.vectorResource(R.drawable.icon_arrow_down), null) }
    )

    if (showDatePickerDialog) {
        // An empty or unparseable value yields null, so the picker opens with nothing preselected
        // instead of throwing.
        val initialMillis =
            runCatching {
                LocalDateTime.parse(value).toInstant(TimeZone.UTC).toEpochMilliseconds()
            }.getOrNull()
        C2DatePickerDialog(
            initialMillis,
            { selectedDateMillis ->
                showDatePickerDialog = false

                // Null means cancel or outside dismissal, so the value is left unchanged.
                selectedDateMillis?.let { millis ->
                    val date =
                        Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.UTC).format(
                            LocalDateTime.Formats.ISO,)
                    onValueChange(date)
                }
            },
        )
    }
}
