/*
 * Shows the notes after a 36 dp spacer, and renders nothing, spacer included, when the notes are
 * empty or only whitespace.
 */
package com.zalvono.c2.password.core.ui.detail.type

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.password.core.ui.detail.item.NotesItem

@Composable
internal fun NotesGroup(
    notes: String
) {
    if (notes.isBlank()) return
    Height(36.dp)
    NotesItem(notes)
}
