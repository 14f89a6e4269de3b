/*
 * Shows an alert dialog for a PreSharedKeyNotFoundException, choosing its title, body text and
 * buttons from the exception's type. The caller learns the outcome through onDismissRequest: the
 * confirm button sends Handle, while dismissing the dialog or pressing "not now" sends Ignore.
 */
package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.exception.PreSharedKeyNotFoundException
import com.zalvono.c2.password.core.model.exception.PreSharedKeyNotFoundType
import com.zalvono.c2.password.core.ui.R

@Composable
fun PreSharedKeyNotFoundErrorDialog(
    exception: PreSharedKeyNotFoundException,
    onDismissRequest: (ErrorDialogAction) -> Unit,
) {
    C2AlertDialog(
        title = when (exception.type) {
            // The when covers all three types without an else branch, so a new
            // PreSharedKeyNotFoundType value must get a title here before this compiles.
            PreSharedKeyNotFoundType.UpdateAccountForSharedTag -> getS(R.string.title__update_account_for_shared_tag)
            PreSharedKeyNotFoundType.GroupInactivated -> getS(R.string.title__group_inactivated)
            PreSharedKeyNotFoundType.ReVerifyToContinue -> getS(R.string.title__reverify_account_to_continue)
        },
        onDismissRequest = { onDismissRequest(ErrorDialogAction.Ignore) },
        buttons = {
            if (exception.type == PreSharedKeyNotFoundType.ReVerifyToContinue) {
                // Only ReVerifyToContinue gets the extra "not now" button, and it sends Ignore
                // just as a plain dismissal does, so the caller cannot tell the two apart.
                C2DialogButton(
                    text = getS(R.string.action__not_now),
                    resourceId = "not_now",
                    onClick = { onDismissRequest(ErrorDialogAction.Ignore) }
                )
            }
            C2DialogButton(
                text = getS(R.string.action__confirm),
                resourceId = "confirm",
                onClick = { onDismissRequest(ErrorDialogAction.Handle) }
            )
        },
        content = {
            Text(
                text = when (exception.type) {
                    // UpdateAccountForSharedTag and GroupInactivated share this body text and
                    // differ only in their titles.
                    PreSharedKeyNotFoundType.UpdateAccountForSharedTag,
                    PreSharedKeyNotFoundType.GroupInactivated ->
                        getS(R.string.description__contact_sa_to_upgrade)
                    PreSharedKeyNotFoundType.ReVerifyToContinue ->
                        getS(R.string.description__new_feature_enabled_by_sa_via_account_update)
                }
            )
        }
    )
}
