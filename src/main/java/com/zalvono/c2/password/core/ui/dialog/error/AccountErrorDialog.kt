/*
 * Shows an alert dialog whose body text depends on the account error type, with a single confirm
 * button. The button and the dialog's dismiss request both call onDismissRequest, so the caller
 * decides when the dialog is removed.
 */
package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.common.with
import com.zalvono.c2.password.core.model.exception.AccountErrorType
import com.zalvono.c2.password.core.model.exception.AccountException
import com.zalvono.c2.password.core.ui.R.string as S

@Composable
fun AccountErrorDialog(
    exception: AccountException,
    onDismissRequest: () -> Unit,
) {
    C2AlertDialog(
        onDismissRequest = onDismissRequest,
        leftButton = {
            C2DialogButton(
                text = S.action__confirm.getS(),
                resourceId = "ok",
                onClick = onDismissRequest,
            )
        },
        text = {
            val text = when (exception.type) {
                // This when is used as a value and has no else branch, so every AccountErrorType
                // must have a case here. Adding a new type fails to compile until it is handled.
                AccountErrorType.C2UserNotSubscribed -> {
                    S.description__invalid_c2_user.getS()
                }

                AccountErrorType.C2UserNotLicensed -> S.description__unauthorized.getS()
                AccountErrorType.MspGuestNotSubscribed -> {
                    // Both guest cases fill the "service" placeholder of their message with the
                    // product name through with.
                    S.gsf__subscription__contact_msp_to_use_service.getS().with(
                        "service" to S.proper_noun__product_name.getS(),
                    )
                }

                AccountErrorType.MspGuestEKSkipped -> {
                    S.enc_key__msp__contact_msp_setup_before_service.getS().with(
                        "service" to S.proper_noun__product_name.getS(),
                    )
                }
            }
            Text(text)
        },
    )
}
