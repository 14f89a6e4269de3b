/*
 * Renders the detail view of a secure note: a details section holding the note text, followed by
 * the addon detail.
 */
package com.zalvono.c2.password.core.ui.detail.type

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.cipher.data.SecureNotesCipherData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.detail.item.NotesItem
import com.zalvono.c2.password.core.ui.list.Header

@Composable
internal fun SecureNotesCipherDetail(
    data: SecureNotesCipherData,
    info: AttachmentDownloaderInfo?,
    addonFooter: @Composable () -> Unit,
) {
    Details(data.notes)
    AddonCipherDetail(data.addons, addonFooter, info)
}

@Composable
private fun Details(
    notes: String?,
) {
    // Null and blank notes both skip the header, so no empty details section is shown; the addons
    // still render.
    if (notes.isNullOrBlank()) return

    Header(getS(R.string.field__section_details))
    NotesItem(notes)
}
