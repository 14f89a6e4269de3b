/*
 * Renders a padded, multi-line notes field. The text is held by the caller and every edit goes
 * back through onValueChange.
 */
package com.zalvono.c2.password.core.ui.edit.field

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2TextField
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.edit.util.Padding

@Composable
internal fun NotesField(value: String, onValueChange: (String) -> Unit) {
    Padding {
        // Input is capped at 2048 by maxLength, and singleLine = false lets the notes span several
        // lines.
        C2TextField(
            label = getS(R.string.field__notes),
            value = value,
            onValueChange = onValueChange,
            resourceId = "notes",
            maxLength = 2048,
            singleLine = false,
        )
    }
}
