/*
 * Shows a read-only text field with the current country's display name and a drop-down arrow, and
 * tapping it opens a CountrySelectDialog. The value is resolved through CountryInfo.fromIso2Code.
 * When the dialog is dismissed, it closes and passes the chosen country's iso2Code to onUpdate.
 */
package com.zalvono.c2.password.core.ui.edit.field

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.zalvono.c2.composable.layout.C2TextField
import com.zalvono.c2.password.core.model.cipher.data.field.CountryInfo
import com.zalvono.c2.password.core.ui.edit.dialog.CountrySelectDialog

@Composable
internal fun CountrySelectField(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    resourceId: String,
    enabled: Boolean = true,
    onUpdate: (String) -> Unit,
) {
    // Held in rememberSaveable so an open dialog is restored after activity recreation.
    var showDialog by rememberSaveable { mutableStateOf(false) }
    // An empty value skips the lookup, so the field shows an empty string and the dialog opens
    // with nothing preselected.
    val currentCountry = if (value.isNotEmpty()) {
        CountryInfo.fromIso2Code(value)
    } else {
        null
    }

    C2TextField(
        modifier = modifier,
        value = currentCountry?.displayName ?: "",
        readOnly = true,
        onClick = { showDialog = true },
        enabled = enabled,
        resourceId = resourceId,
        maxLength = 64,
        trailingIcon = {
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = null,
            )
        },
        placeholder = label,
    )

    if (showDialog) {
        // A null selection closes the dialog without calling onUpdate, so the previous value
        // stays.
        CountrySelectDialog(
            selectedCountry = currentCountry,
            onDismissRequest = { selectedCountry ->
                showDialog = false
                selectedCountry?.let { country ->
                    onUpdate(country.iso2Code)
                }
            },
        )
    }
}
