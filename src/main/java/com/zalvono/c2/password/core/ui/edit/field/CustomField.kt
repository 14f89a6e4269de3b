/*
 * Renders one user-defined field as a row, with an editable name above caller-supplied content and
 * a delete icon to the right. Name edits go straight to onUpdate and the button press to onDelete.
 * The composable holds no state, so the caller must pass the updated name back in.
 */
package com.zalvono.c2.password.core.ui.edit.field

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.C2IconButton
import com.zalvono.c2.composable.layout.C2TextField
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

@Composable
fun CustomField(
    name: String,
    onUpdate: (String) -> Unit,
    onDelete: () -> Unit,
    content: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = C2Theme.paddings.m5),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight with fill set to false lets the column take at most the width left beside the
        // button without being stretched, so the delete icon keeps its space.
        Column(modifier = Modifier.weight(1f, false)) {
            // Both resource ids are built from the current name, so they change while the name is
            // edited, and two fields with the same name get the same ids.
            C2TextField(
                placeholder = getS(R.string.column__display_name),
                value = name,
                resourceId = "${name}_name",
                onValueChange = onUpdate
            )
            content()
            Height(C2Theme.paddings.m5)
        }

        C2IconButton(
            modifier = Modifier.padding(20.dp),
            icon = getP(R.drawable.icn_clear),
            resourceId = "${name}_delete",
            onClick = onDelete
        )
    }
}
