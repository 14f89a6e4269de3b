/*
 * Shows the dialog for moving a cipher to another vault and reports the outcome through the single
 * onDismissRequest callback. Without edit access it shows a restricted-vault error instead.
 * Otherwise the account's price type picks the form: Plus gets a confirm dialog for one target,
 * Business gets a sorted single-select list, and other price types compose nothing.
 */
package com.zalvono.c2.password.feature.cipher.dialog

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.layout.C2SingleSelectDialog
import com.zalvono.c2.composable.layout.C2SingleSelectItemData
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.common.with
import com.zalvono.c2.password.core.model.account.PriceType
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.getComparator
import com.zalvono.c2.password.core.ui.cipher.getName
import com.zalvono.c2.password.core.ui.dialog.error.VaultRestrictedErrorDialog
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.model.Vault
import com.zalvono.c2.password.data.password.vault.model.VaultAccess

/**
 * onDismissRequest gets the chosen vault when a move is confirmed, or null on cancel, dismissal or
 * the access error, so callers must handle both.
 */
@Composable
fun CipherMoveDialog(
    priceType: PriceType,
    vaultAccess: VaultAccess,
    cipherName: String,
    candidateVaults: List<Vault>,
    onDismissRequest: (Vault?) -> Unit,
) {
    // The edit check runs before the price type is looked at, so read-only access never reaches
    // any move UI; the return stops further composition.
    if (!vaultAccess.canEdit) {
        VaultRestrictedErrorDialog(onDismissRequest = { onDismissRequest(null) })
        return
    }

    when (priceType) {
        PriceType.Plus -> {
            // Plus accounts move to a single destination: the first candidate
            val targetVault = candidateVaults.first()
            // MyVault gets its own wording, while shared and tenant vaults share one; both pair
            // the key "name" with cipherName.
            val message =
                when (targetVault) {
                    is MyVault ->
                        getS(R.string.description__move_cipher_to_my_vault) with
                            ("name" to cipherName)
                    is SharedVault, is TenantVault ->
                        getS(R.string.description__move_cipher_to_shared_vault) with
                            ("name" to cipherName)
                }

            // Outside dismissal and Cancel both report null; only Move reports targetVault.
            C2AlertDialog(
                onDismissRequest = { onDismissRequest(null) },
                content = { Text(text = message) },
                buttons = {
                    C2DialogButton(
                        text = getS(R.string.action__cancel),
                        resourceId = "cancel",
                        onClick = { onDismissRequest(null) }
                    )
                    C2DialogButton(
                        text = getS(R.string.action__move),
                        resourceId = "move",
                        onClick = { onDismissRequest(targetVault) },
                    )
                }
            )
        }
        PriceType.Business -> {
            // onDismissRequest is handed over unchanged, so what it receives here comes from
            // C2SingleSelectDialog.
            C2SingleSelectDialog(
                items = candidateVaults.sortedWith(Vault.getComparator()).map {
                    C2SingleSelectItemData(
                        name = it.getName(),
                        value = it
                    )
                },
                onDismissRequest = onDismissRequest
            )
        }
        else -> {}
    }
}
