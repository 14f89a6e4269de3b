/*
 * Shows an alert dialog for a failed password-vault request and picks its message from the
 * exception's content code. A restricted-vault code is handed to a separate dialog. Every other
 * code gets one confirm button that calls the dismiss callback, plus a body text. That text comes
 * from matching the code to a localized string, with named placeholders filled through `with`.
 * Codes that match no branch fall back to a missing-key message or to a general message carrying
 * the trace id and any description.
 */
package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.exception.PasswordException
import com.zalvono.c2.password.core.network.password.C2PassErrorContentErrorCode
import com.zalvono.c2.password.core.network.password.CodeEnum
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.util.with

/**
 * Fixed display text for the storage-limit message's "size" placeholder; it is not read from any
 * quota value.
 */
private const val ATTACHMENT_TOTAL_SIZE_LIMIT = "100 MB"

@Composable
fun PasswordErrorDialog(
    exception: PasswordException,
    onDismissRequest: () -> Unit
) {
    // Checked first so a restricted vault never reaches the generic alert; the early return keeps
    // both dialogs from showing at once.
    if (exception.content.code == CodeEnum.VAULT_STATUS_RESTRICTED) {
        VaultRestrictedErrorDialog(onDismissRequest)
        return
    }

    val confirmButton: @Composable (RowScope.() -> Unit) = {
        C2DialogButton(
            text = getS(R.string.action__confirm),
            resourceId = "confirm",
            onClick = onDismissRequest
        )
    }

    val text: @Composable (ColumnScope.() -> Unit) = {
        Text(
            text = when (exception.content.code) {
                // Both item-count limit codes share one message string and differ only in the
                // vault name placed in its "vault" placeholder.
                CodeEnum.CIPHER_COUNT_LIMIT_EXCEEDED -> with(
                    R.string.description__reached_vault_item_count_limit_unknown_quota,
                    "vault" to getS(R.string.category__my_vault)
                )

                CodeEnum.VAULT_CIPHER_COUNT_LIMIT_EXCEEDED -> with(
                    R.string.description__reached_vault_item_count_limit_unknown_quota,
                    "vault" to getS(R.string.category__shared_vault)
                )

                CodeEnum.CIPHER_ATTACHMENT_QUOTA_EXCEEDED -> with(
                    R.string.description__vault_storage_limit_reached,
                    "size" to ATTACHMENT_TOTAL_SIZE_LIMIT
                )

                // A missing item and a trashed item get the same message.
                CodeEnum.CIPHER_NOT_EXISTS,
                CodeEnum.CIPHER_IS_TRASHED -> getS(R.string.description__item_to_perform_not_exist)

                CodeEnum.VAULTS_NOT_EXIST -> getS(R.string.description__vaults_not_exist)

                CodeEnum.VAULT_PERMISSION_DENIED -> getS(R.string.description__vault_permission_denied)

                CodeEnum.SHARING_TOKEN_EXPIRED -> getS(R.string.description__sharing_token_expired)

                CodeEnum.SHARING_TOKEN_HAS_ACCESSED -> getS(R.string.description__sharing_token_has_accesssed)

                CodeEnum.PERSONAL_TAG_COUNT_LIMIT_EXCEEDED -> getS(R.string.description__reached_personal_tag_count_limit)

                CodeEnum.SHARED_TAG_COUNT_LIMIT_EXCEEDED -> getS(R.string.description__reached_shared_tag_count_limit)

                CodeEnum.SHARED_TAG_PERMISSION_DENIED -> getS(R.string.description__shared_tag_permission_denied)

                else -> if (exception.content.errorCode == C2PassErrorContentErrorCode.KEY_NOT_EXISTS) {
                    // The secondary errorCode is consulted only when the primary code matched none
                    // of the branches above.
                    getS(R.string.description__key_set_not_exist_verify_needed)
                } else {
                    // General fallback: the message includes the trace id, and a non-null
                    // description is appended after a blank line and a label; a null description
                    // adds nothing.
                    with(
                        R.string.error__error__general_error_message_with_trace_id,
                        "traceId" to exception.content.traceId
                    ) + (exception.description
                        ?.let { "\n\n" + getS(R.string.error__error__error_description) + " " + it }
                        ?: "")
                }
            }
        )
    }

    // Both the confirm button and an outside dismissal end in onDismissRequest, so the caller
    // decides how the dialog closes.
    C2AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = confirmButton,
        text = text
    )
}
