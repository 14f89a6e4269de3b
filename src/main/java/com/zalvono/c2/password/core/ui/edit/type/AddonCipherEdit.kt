/*
 * Renders the custom-field section of a cipher editor: a header, one editor row per addon, an add
 * button and, while open, a picker dialog of addon kinds. The composable never changes the list
 * itself; every edit builds a new list and hands it to onUpdate, so the caller must pass the
 * result back in as addons for changes to appear. Adding runs from the button to the dialog flag,
 * then the chosen kind, then a new addon appended at the end, then a delayed focus request on the
 * new last row.
 */
package com.zalvono.c2.password.core.ui.edit.type

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import com.zalvono.c2.composable.layout.C2OutlinedButton
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.edit.dialog.CipherAddonDialog
import com.zalvono.c2.password.core.ui.edit.dialog.CipherAddonOption
import com.zalvono.c2.password.core.ui.edit.field.CipherAddonField
import com.zalvono.c2.password.core.ui.list.Header
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun AddonCipherEdit(
    addons: List<CipherAddon>,
    allowUrl: Boolean = true,
    onUpdate: (List<CipherAddon>) -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered across recompositions, and cleared whenever the dialog reports back, whether or
    // not a kind was chosen.
    val addCustomFieldDialog = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    Header(
        text = getS(R.string.field__section_custom_fields)
    )

    // Each row's callback captures its index: null deletes that row and anything else replaces it,
    // so addons [A, B, C] with index 1 and null gives [A, C]. Keying on addons and index keeps the
    // captured list and position current after the list changes.
    addons.forEachIndexed { index, addon ->
        CipherAddonField(
            addon = addon,
            requester = if (index == addons.lastIndex) focusRequester else null,
            onUpdate = remember(onUpdate, addons, index) { { newAddon ->
                if (newAddon == null) onUpdate(addons.toMutableList().also { it.removeAt(index) })
                else onUpdate(addons.toMutableList().also { it[index] = newAddon })
            } }
        )
    }

    C2OutlinedButton(
        modifier = Modifier.padding(horizontal = C2Theme.paddings.m5),
        text = getS(R.string.action__add_custom_field),
        resourceId ="add_custom_field",
        onClick = remember { {
            addCustomFieldDialog.value = true
        } }
    )

    Height(C2Theme.paddings.m5)

    if (addCustomFieldDialog.value) {
        CipherAddonDialog(
            options = CipherAddonOption.entries.filter { allowUrl || it != CipherAddonOption.Url },
            onDismissRequest = remember(context, onUpdate, addons, scope) { { option ->
                addCustomFieldDialog.value = false
                if (option != null) {
                    val hint = context.getString(option.stringId)
                    val newAddon = when (option) {
                        CipherAddonOption.Text -> CipherAddon.Text(name = hint)
                        CipherAddonOption.Password -> CipherAddon.Password(name = hint)
                        CipherAddonOption.Totp -> CipherAddon.TOTP(name = hint)
                        CipherAddonOption.Url -> CipherAddon.URL(name = hint)
                        CipherAddonOption.Address -> CipherAddon.Address(name = hint)
                        CipherAddonOption.Attachment -> CipherAddon.AttachmentV2(name = hint)
                    }
                    // Appending makes the new addon the last row, which is the row that receives
                    // focusRequester on the next composition.
                    onUpdate(addons + newAddon)
                    // Short delay before focusing the newly added field
                    scope.launch {
                        delay(100)
                        if (option != CipherAddonOption.Attachment) focusRequester.requestFocus()
                    }
                }
            } }
        )
    }
}
