/*
 * Shows a confirmation dialog for removing a cipher, with Cancel and Delete buttons that report
 * the choice through the single onDismissRequest callback. The body text depends on whether the
 * cipher is shared.
 */
package com.zalvono.c2.password.core.ui.cipher

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.model.ShareStatus
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.util.with

// onDismissRequest receives Unit when deletion is confirmed and null when dismissed
@Composable
fun CipherDeleteDialog(cipher: Cipher, onDismissRequest: (delete: Unit?) -> Unit) {
    val title = getS(R.string.title__remove_cipher)

    // The dialog's own dismiss path reports null, the same as Cancel, so a caller only has to act
    // on a non-null value.
    C2AlertDialog(
        title = title,
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__cancel),
                onClick = { onDismissRequest(null) },
                resourceId = "cancel"
            )
            C2DialogButton(
                text = getS(R.string.action__delete),
                onClick = { onDismissRequest(Unit) },
                color = C2Theme.colors.LC104,
                resourceId = "delete"
            )
        },
        onDismissRequest = { onDismissRequest(null) }
    ) {
        // Only the shared-cipher message puts in the cipher's name, bound to the "name"
        // placeholder through with.
        val description = when (cipher.shareStatus) {
            is ShareStatus.None -> getS(R.string.description__delete_cipher_recover)
            is ShareStatus.Shared -> getS(R.string.description__confirm_delete_shared_cipher) with ("name" to cipher.name)
        }
        Text(
            text = description,
            modifier = Modifier.resourceId("delete_cipher_dialog_text")
        )
    }
}
