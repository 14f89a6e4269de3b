/*
 * Renders the edit form for a secure-notes entry: a notes field, then the addon editor. Edits
 * never change data in place; each becomes a copy passed to onUpdate.
 */
package com.zalvono.c2.password.core.ui.edit.type

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zalvono.c2.password.core.model.cipher.data.SecureNotesCipherData
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.ui.edit.field.NotesField

@Composable
fun SecureNotesCipherEdit(
    data: SecureNotesCipherData,
    onUpdate: (SecureNotesCipherData) -> Unit
) {
    // Keyed on both onUpdate and data, so the lambda is rebuilt whenever data changes and never
    // copies a stale snapshot.
    val onNotesUpdate = remember(onUpdate, data) {
        { notes: String -> onUpdate(data.copy(notes = notes)) }
    }

    NotesField(
        value = data.notes,
        onValueChange = onNotesUpdate
    )

    val onAddonsUpdate = remember(onUpdate, data) {
        { addons: List<CipherAddon> -> onUpdate(data.copy(addons = addons)) }
    }

    AddonCipherEdit(
        addons = data.addons,
        onUpdate = onAddonsUpdate
    )
}
