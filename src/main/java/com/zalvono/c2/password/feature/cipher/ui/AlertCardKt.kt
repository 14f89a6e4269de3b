/*
 * Draws a card for the most critical alert on a login cipher, with a title, a description, an
 * action button and an ignore icon, and opens one of two dialogs from it. The value of
 * types.critical is read three times: to pick the card's strings, to choose the action dialog's
 * content, and to choose the ignore dialog's content. Two remembered flags track which dialog is
 * shown. The button sets one flag and the icon sets the other, and each dialog clears its own flag
 * through onDismissRequest. The caller's onIgnore is handed unchanged to the ignore dialog.
 */
package com.zalvono.c2.password.feature.cipher.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.RemoveButtonPadding
import com.zalvono.c2.composable.util.S
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.common.buildHtmlListSpannable
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.alert.IgnoreAlertDialog
import com.zalvono.c2.password.core.ui.dialog.OpenWebsiteDialog
import com.zalvono.c2.password.core.ui.util.getTotpUrl
import com.zalvono.c2.password.core.ui.util.with
import com.zalvono.c2.password.data.password.alert.model.AlertType
import com.zalvono.c2.password.data.password.model.CipherAlert

@Composable
fun Alert(
    cipherAlert: CipherAlert,
    onIgnore: () -> Unit,
) {
    // Alerts are only shown for login ciphers that have at least one alert type
    if (cipherAlert.cipher.type != CipherType.Login) return
    // Returning here skips the card and both dialogs, so nothing is drawn and onIgnore cannot be
    // reached for this cipher.
    if (cipherAlert.alert.types.isEmpty) return

    // This when is used as an expression with no else branch, so it must cover every AlertType
    // value. Adding a value to AlertType needs a branch here, and matching branches in the two
    // dialog blocks below.
    val (title, description, buttonText) = when (cipherAlert.alert.types.critical) {
        AlertType.CompromisedPassword -> Triple(
            R.string.alert__compromised_detail_title.S,
            R.string.alert__compromised_detail_description.S,
            R.string.action__change_password.S,
        )

        // The reused count chooses the wording. Counts from 0 to 2 use the single-form text.
        // Counts of 3 or more use the counted text with reused minus one, so reused = 4 fills
        // "count" with "3".
        AlertType.ReusedPassword -> Triple(
            R.string.alert__reused_detail_title.S,
            if (0 <= cipherAlert.alert.reused && cipherAlert.alert.reused < 3) {
                R.string.alert__reused_detail_description_single.S
            } else {
                R.string.alert__reused_detail_description.S.with(
                    "count" to (cipherAlert.alert.reused - 1).toString(),
                )
            },
            R.string.action__change_password.S,
        )

        AlertType.WeakPassword -> Triple(
            R.string.alert__weak_detail_title.S,
            R.string.alert__weak_detail_description.S,
            R.string.action__change_password.S,
        )

        AlertType.InactiveTotp -> Triple(
            R.string.alert__inactive_2fa_detail_title.S,
            R.string.alert__inactive_2fa_detail_description.S,
            R.string.action__activate_2fa.S,
        )
    }

    // The remember calls keep both flags across recompositions. The flags are independent, and
    // each one is reset only by its own dialog's dismiss callback.
    var isActionDialogOpen by remember { mutableStateOf(false) }
    var isIgnoreDialogOpen by remember { mutableStateOf(false) }

    // The card holds only the summary. The dialogs are composed after it, outside the Card,
    // whenever their flags are true.
    Card(
        modifier = Modifier
            .padding(C2Theme.paddings.m5)
            .resourceId("cipher_detail_alert_main"),
        elevation = 0.dp,
        backgroundColor = C2Theme.colors.ac106,
        shape = RoundedCornerShape(10.dp),
    ) {
        Row(
            modifier = Modifier
                .padding(C2Theme.paddings.m5),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the text column all the width the row has left, so the 24dp ignore
            // icon and the spacer stay at the end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    modifier = Modifier.resourceId("cipher_detail_alert_title"),
                    style = C2Theme.typography.lf5,
                    color = C2Theme.colors.lc1,
                )

                Height(C2Theme.paddings.m1)

                Text(
                    text = description,
                    modifier = Modifier.resourceId("cipher_detail_alert_description"),
                    style = C2Theme.typography.lf8,
                    color = C2Theme.colors.lc2,
                )

                Height(C2Theme.paddings.m5)

                RemoveButtonPadding {
                    // The click only flips isActionDialogOpen. The recomposition that follows
                    // reaches the action-dialog block below, which shows the dialog.
                    Button(
                        modifier = Modifier.resourceId("alert_action_button"),
                        elevation = ButtonDefaults.elevation(0.dp),
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = C2Theme.colors.ac2,
                        ),
                        onClick = { isActionDialogOpen = true },
                        content = {
                            Text(
                                text = buttonText,
                                style = C2Theme.typography.lf7,
                                color = C2Theme.colors.ac107,
                            )
                        },
                    )
                }
            }

            Width(C2Theme.paddings.m4)

            // Tapping the icon asks for confirmation through the ignore dialog. It does not call
            // onIgnore directly.
            IconButton(
                modifier = Modifier
                    .size(24.dp)
                    .resourceId("c2_icon_button_main_alert_ignore"),
                onClick = {
                    isIgnoreDialogOpen = true
                },
            ) {
                Icon(
                    imageVector = Icons.Filled.Cancel,
                    contentDescription = "",
                    tint = C2Theme.colors.ac107,
                )
            }
        }
    }

    // This cast depends on the Login check at the top. If the data were not a LoginCipherData, the
    // cast would throw ClassCastException.
    val loginData = cipherAlert.cipher.data as LoginCipherData

    if (isActionDialogOpen) {
        when (cipherAlert.alert.types.critical) {
            // The three password alerts share one action: open the login's first URL with
            // change-password instructions.
            AlertType.CompromisedPassword,
            AlertType.ReusedPassword,
            AlertType.WeakPassword,
            -> {
                val url = loginData.firstUrl
                val actionTitle = R.string.title__change_password_dialog.S.with(
                    "name" to cipherAlert.cipher.name,
                )
                // The HTML list resource is built into a spannable with the current context and
                // then flattened to a String. OpenWebsiteDialog therefore gets plain text, and any
                // span styling is dropped.
                val actionText = R.string.description__change_password_dialog.S.buildHtmlListSpannable(LocalContext.current).toString()
                OpenWebsiteDialog(
                    url = url,
                    title = actionTitle,
                    text = actionText,
                    onDismissRequest = { isActionDialogOpen = false },
                )
            }

            // For inactive two-factor, the target URL comes from getTotpUrl on the login data
            // rather than from firstUrl, and the dialog text lists activation steps.
            AlertType.InactiveTotp -> {
                val url = loginData.getTotpUrl()
                val actionTitle = R.string.title__activate_2fa.S.with(
                    "name" to cipherAlert.cipher.name,
                )
                val actionText = R.string.description__activate_2fa_steps.S.buildHtmlListSpannable(LocalContext.current).toString()
                OpenWebsiteDialog(
                    url = url,
                    title = actionTitle,
                    text = actionText,
                    onDismissRequest = { isActionDialogOpen = false },
                )
            }
        }
    }

    // Both branches build a confirmation dialog with the cipher's name in its title. They differ
    // only in their string resources.
    if (isIgnoreDialogOpen) {
        when (cipherAlert.alert.types.critical) {
            AlertType.CompromisedPassword,
            AlertType.ReusedPassword,
            AlertType.WeakPassword,
            -> {
                val title = R.string.description__ignore_password_alert_name.S.with(
                    "name" to cipherAlert.cipher.name,
                )
                val description = R.string.description__ignore_password_alert_hint.S
                // onIgnore is passed straight through. Whether the dialog also closes after
                // ignoring depends on IgnoreAlertDialog calling onDismissRequest.
                IgnoreAlertDialog(
                    title = title,
                    text = description,
                    onDismissRequest = { isIgnoreDialogOpen = false },
                    onIgnore = onIgnore,
                )
            }

            // This is the two-factor variant of the ignore confirmation, with the same callbacks
            // as the password branch above.
            AlertType.InactiveTotp -> {
                val title = R.string.description__ignore_2fa_alert_name.S.with(
                    "name" to cipherAlert.cipher.name,
                )
                val description = R.string.description__ignore_2fa_alert_hint.S
                IgnoreAlertDialog(
                    title = title,
                    text = description,
                    onDismissRequest = { isIgnoreDialogOpen = false },
                    onIgnore = onIgnore,
                )
            }
        }
    }
}
