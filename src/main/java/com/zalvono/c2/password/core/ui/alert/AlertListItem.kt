/*
 * Renders list rows for cipher alerts. AlertListItem shows an active alert and IgnoreAlertListItem
 * shows an ignored one, and both hand layout to BaseAlertListItem. That row draws the cipher icon,
 * name, description, an optional badge and an overflow menu. In AlertListItem a menu choice only
 * sets a remembered flag, which makes the matching dialog appear on the next recomposition;
 * dismissing the dialog clears the flag. Ignoring or restoring an alert is not done here but
 * reported to the caller as an AlertTypes value.
 */
package com.zalvono.c2.password.core.ui.alert

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.zalvono.c2.composable.layout.C2Alert
import com.zalvono.c2.composable.layout.C2ListItem
import com.zalvono.c2.composable.layout.C2MenuButton
import com.zalvono.c2.composable.layout.C2MenuOption
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.common.buildHtmlListSpannable
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.loginData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.CipherIcon
import com.zalvono.c2.password.core.ui.dialog.OpenWebsiteDialog
import com.zalvono.c2.password.core.ui.util.getTotpUrl
import com.zalvono.c2.password.core.ui.util.with
import com.zalvono.c2.password.data.password.alert.model.AlertType
import com.zalvono.c2.password.data.password.alert.model.AlertTypes
import com.zalvono.c2.password.data.password.model.CipherAlert
import com.zalvono.c2.password.data.password.model.CipherIgnoreAlert

/**
 * Builds up to four menu options in a fixed order: change password, activate 2FA, ignore password
 * alert, ignore 2FA alert. Every option also needs cipherAlert.access.canEdit, so without edit
 * access the menu list is empty.
 */
@Composable
fun AlertListItem(
    cipherAlert: CipherAlert,
    isCritical: Boolean,
    onIgnoreAlert: (AlertTypes) -> Unit,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // Each dialog has its own flag held with remember, so it survives recomposition but starts
    // false again once this item leaves the composition.
    val showChangePasswordDialog = remember { mutableStateOf(false) }
    val showActivateTotpDialog = remember { mutableStateOf(false) }
    val showIgnorePasswordDialog = remember { mutableStateOf(false) }
    val showIgnoreTotpDialog = remember { mutableStateOf(false) }
    // Only critical alerts carry a badge type
    val type = when (isCritical) {
        true -> cipherAlert.alert.types.critical
        false -> null
    }
    val cipher = cipherAlert.cipher
    // The option lambdas only set a flag. The dialog itself is composed further down, outside the
    // row, once that flag reads true.
    val options = buildList {
        if (cipherAlert.alert.types.hasPasswordAlert && cipherAlert.access.canEdit) {
            C2MenuOption.Item(getS(R.string.action__change_password)) {
                showChangePasswordDialog.value = true
            }.let { add(it) }
        }
        if (cipherAlert.alert.types.hasTotpAlert && cipherAlert.access.canEdit) {
            C2MenuOption.Item(getS(R.string.action__activate_2fa)) {
                showActivateTotpDialog.value = true
            }.let { add(it) }
        }
        if (cipherAlert.alert.types.hasPasswordAlert && cipherAlert.access.canEdit) {
            C2MenuOption.Item(getS(R.string.action__ignore_password_alert)) {
                showIgnorePasswordDialog.value = true
            }.let { add(it) }
        }
        if (cipherAlert.alert.types.hasTotpAlert && cipherAlert.access.canEdit) {
            C2MenuOption.Item(getS(R.string.action__ignore_2fa_alert)) {
                showIgnoreTotpDialog.value = true
            }.let { add(it) }
        }
    }
    BaseAlertListItem(
        cipher = cipher,
        type = type,
        options = options,
        onClick = onClick,
    )
    // The dialog text picks the no-URL wording when cipherAlert.url is null. In either case url is
    // passed through unchanged, so OpenWebsiteDialog can receive null. The HTML list string is
    // turned into a Spannable with the local context and then back into a String with toString, so
    // only its text reaches the dialog.
    if (showChangePasswordDialog.value) {
        OpenWebsiteDialog(
            url = cipherAlert.url,
            title = getS(R.string.title__change_password_dialog).with(
                "name" to cipherAlert.cipher.name,
            ),
            text = (
                if (cipherAlert.url == null) {
                    getS(R.string.description__change_password_dialog_no_url)
                } else {
                    getS(R.string.description__change_password_dialog)
                }
            ).buildHtmlListSpannable(context).toString(),
            onDismissRequest = { showChangePasswordDialog.value = false },
        )
    }
    if (showActivateTotpDialog.value) {
        // The link prefers the TOTP URL derived from the cipher's login data and falls back to
        // cipherAlert.url when that is null. Both can be null.
        OpenWebsiteDialog(
            url = cipherAlert.cipher.loginData.getTotpUrl() ?: cipherAlert.url,
            title = getS(R.string.title__activate_2fa).with(
                "name" to cipherAlert.cipher.name,
            ),
            text = getS(R.string.description__activate_2fa_steps)
                .buildHtmlListSpannable(context).toString(),
            onDismissRequest = { showActivateTotpDialog.value = false },
        )
    }
    if (showIgnorePasswordDialog.value) {
        // onIgnore is remembered with onIgnoreAlert as its key, so the dialog gets the same lambda
        // instance across recompositions until the caller passes a new callback. In this code the
        // flag is cleared only through onDismissRequest.
        IgnoreAlertDialog(
            title = getS(R.string.description__ignore_password_alert_name).with(
                "name" to cipherAlert.cipher.name,
            ),
            text = getS(R.string.description__ignore_password_alert_hint),
            onDismissRequest = { showIgnorePasswordDialog.value = false },
            onIgnore = remember(onIgnoreAlert) {
                { onIgnoreAlert(AlertTypes.passwordRelated) }
            },
        )
    }
    if (showIgnoreTotpDialog.value) {
        IgnoreAlertDialog(
            title = getS(R.string.description__ignore_2fa_alert_name).with(
                "name" to cipherAlert.cipher.name,
            ),
            text = getS(R.string.description__ignore_2fa_alert_hint),
            onDismissRequest = { showIgnoreTotpDialog.value = false },
            onIgnore = remember(onIgnoreAlert) {
                { onIgnoreAlert(AlertTypes.totpRelated) }
            },
        )
    }
}

/**
 * Adds one restore option for each ignored type present, password-related first, then
 * TOTP-related. For example, an entry ignoring only totpRelated gets a single "restore 2FA"
 * option. Restore calls onRestoreAlert straight from the menu with no confirmation dialog. No type
 * is passed to the base row, so it shows no badge.
 */
@Composable
fun IgnoreAlertListItem(
    modifier: Modifier = Modifier,
    cipherIgnoreAlert: CipherIgnoreAlert,
    onRestoreAlert: (AlertTypes) -> Unit,
    onClick: () -> Unit,
) {
    val cipher = cipherIgnoreAlert.cipher
    val options = buildList {
        if (cipherIgnoreAlert.ignoreAlert.types.contains(AlertTypes.passwordRelated)) {
            C2MenuOption.Item(getS(R.string.action__restore_password_alert)) {
                onRestoreAlert(AlertTypes.passwordRelated)
            }.let { add(it) }
        }
        if (cipherIgnoreAlert.ignoreAlert.types.contains(AlertTypes.totpRelated)) {
            C2MenuOption.Item(getS(R.string.action__restore_2fa_alert)) {
                onRestoreAlert(AlertTypes.totpRelated)
            }.let { add(it) }
        }
    }
    BaseAlertListItem(
        modifier = modifier,
        cipher = cipher,
        options = options,
        onClick = onClick,
    )
}

/**
 * Tags both the outer Box and the list item with cipher.id as their resource id, and the Box
 * aligns content to the top start. The trailing slot always shows the menu button, even when
 * options is empty.
 */
@Composable
fun BaseAlertListItem(
    modifier: Modifier = Modifier,
    cipher: Cipher,
    type: AlertType? = null,
    options: List<C2MenuOption>,
    onClick: () -> Unit,
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier.resourceId(cipher.id),
    ) {
        C2ListItem(
            horizontalPadding = C2Theme.paddings.m5,
            leading = {
                CipherIcon(cipher)
            },
            title = cipher.name,
            secondaryText = cipher.description,
            trailing = {
                when (type) {
                    // Compromised and weak badges set only a text colour, while the reused and
                    // inactive-2FA badges below also set a background colour. A null type, or any
                    // type without a branch here, falls to else and draws no badge.
                    AlertType.CompromisedPassword -> {
                        C2Alert(
                            text = getS(R.string.alert__compromised),
                            color = C2Theme.colors.LC104,
                        )
                    }
                    AlertType.WeakPassword -> {
                        C2Alert(
                            text = getS(R.string.alert__weak),
                            color = C2Theme.colors.LC105,
                        )
                    }
                    AlertType.ReusedPassword -> {
                        C2Alert(
                            text = getS(R.string.alert__reused),
                            color = C2Theme.colors.LC2,
                            backgroundColor = C2Theme.colors.LC6,
                        )
                    }
                    AlertType.InactiveTotp -> {
                        C2Alert(
                            text = getS(R.string.alert__inactive_2fa),
                            color = C2Theme.colors.LC2,
                            backgroundColor = C2Theme.colors.LC6,
                        )
                    }
                    else -> Unit
                }
                C2MenuButton(options = options)
            },
            onClick = onClick,
            resourceId = cipher.id,
        )
    }
}
