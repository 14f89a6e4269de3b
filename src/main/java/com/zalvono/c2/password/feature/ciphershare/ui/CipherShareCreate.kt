/*
 * Builds the form for sharing an item by link, where the user picks how long the link lasts, who
 * may open it, the recipient emails and the security switches, then asks for the link.
 * CipherShareCreate keeps the ShareOptions in saveable state and the email entries in a super-box
 * state, and from both it works out whether the link action is off. C2ReactiveConstraints then
 * picks either a phone scaffold or a tablet dialog. Both layouts draw the same form through
 * tabletBody, which passes the current options into CreateContent and stores each changed copy
 * back into the shared MutableState. CreateContent uses launched effects to reset security
 * defaults and to keep its two switches consistent, and the saver lets rememberSaveable restore
 * the options.
 */
package com.zalvono.c2.password.feature.ciphershare.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.MutableState
import com.zalvono.c2.composable.layout.C2AppBar
import com.zalvono.c2.composable.layout.C2AppBarAction
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.layout.C2FullScreenMask
import com.zalvono.c2.composable.layout.C2IconButton
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.effect.TrackedScrollEffect
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2BaseListItem
import com.zalvono.c2.composable.layout.C2DropdownField
import com.zalvono.c2.composable.layout.C2LayoutType
import com.zalvono.c2.composable.layout.C2ReactiveConstraints
import com.zalvono.c2.composable.layout.C2RichText
import com.zalvono.c2.composable.layout.C2SingleSelectItemData
import com.zalvono.c2.composable.layout.C2SuperBox
import com.zalvono.c2.composable.layout.DefaultItemFactory
import com.zalvono.c2.composable.layout.C2Switch
import com.zalvono.c2.composable.layout.SuperBoxState
import com.zalvono.c2.composable.layout.rememberSuperBoxState
import com.zalvono.c2.composable.model.Validator
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.account.PriceType
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.CipherListItem
import com.zalvono.c2.password.core.ui.list.Header
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.with
import com.zalvono.c2.password.data.password.cipher.model.share.LinkExpiration
import com.zalvono.c2.password.data.password.cipher.model.share.SecurityOptions
import com.zalvono.c2.password.data.password.cipher.model.share.ShareOptions
import com.zalvono.c2.password.data.password.cipher.model.share.SharingType
import com.zalvono.c2.password.feature.ciphershare.CipherShareUiState
import com.zalvono.c2.password.feature.ciphershare.ShareResultState
import com.zalvono.c2.password.feature.ciphershare.share.Default
import com.zalvono.c2.password.feature.ciphershare.share.getMaxRecipients
import com.zalvono.c2.password.feature.ciphershare.share.getSecurityOptionDefaults
import com.zalvono.c2.password.feature.ciphershare.share.getString

/**
 * Entry point of the screen. onShare receives the options as they stand at the moment the link
 * action is pressed, and onClose is used for the close icon, the cancel button and dismissing the
 * dialog.
 */
@Composable
fun CipherShareCreate(
    uiState: CipherShareUiState.Success,
    shareState: ActionState<ShareResultState>,
    onShare: (ShareOptions) -> Unit,
    onClose: () -> Unit
) {
    val scrollState = rememberScrollState()

    // The initializer runs only when no saved value exists, so the defaults come from the price
    // type seen at that point; a later change of uiState.priceType does not reset the options.
    val shareOptions = rememberSaveable(stateSaver = ShareOptions.saver) {
        mutableStateOf(ShareOptions.Default(uiState.priceType))
    }

    val superBoxState = rememberSuperBoxState()

    // The link action is off while a share is running. For the Specific rule it is also off when
    // there are no valid recipients, the entry being typed has an error, or the box holds more
    // entries than the plan allows. For example, with a maximum of 5 and 6 entries it is off,
    // because allItems counts invalid entries too. Under the Anyone rule only the loading state
    // matters.
    val linkButtonDisabled =
        shareState.isLoading || shareOptions.value.run {
            sharingType == SharingType.Specific && (
                recipients.isEmpty()
                    || superBoxState.hasComposingError
                    || superBoxState.allItems.size > uiState.priceType.getMaxRecipients()
                )
        }

    // Keep the recipients in sync with the valid entries of the super box.
    val validRecipients = superBoxState.validValues
    // The effect restarts whenever the valid list changes and copies it into the options.
    // Recipients are not cleared when the rule switches to Anyone; they are simply ignored by the
    // check above.
    LaunchedEffect(validRecipients) {
        shareOptions.value = shareOptions.value.copy(recipients = superBoxState.validValues)
    }

    // phoneContent attaches this same scroll state to its scrolling column.
    TrackedScrollEffect(scrollState)
    C2ReactiveConstraints(Modifier.resourceId("cipher_share_create_screen")) {
        when (it) {
            // Both onDone lambdas read shareOptions.value when they are clicked, not when they are
            // composed, so the latest edits are what gets shared.
            C2LayoutType.Phone -> Scaffold(
                topBar = {
                    phoneTopBar(
                        buttonDisabled = linkButtonDisabled,
                        onDone = { onShare(shareOptions.value) },
                        onClose = onClose
                    )
                },
                content = { padding ->
                    phoneContent(
                        padding = padding,
                        shareState = shareState,
                        scrollState = scrollState,
                        uiState = uiState,
                        superBoxState = superBoxState,
                        shareOptions = shareOptions
                    )
                }
            )

            // Tablet layout: the form goes in a dialog, and dismissing the dialog counts as
            // closing.
            C2LayoutType.Tablet -> C2AlertDialog(
                title = getS(R.string.title__share_item),
                onDismissRequest = onClose,
                content = {
                    tabletBody(
                        shareState = shareState,
                        uiState = uiState,
                        superBoxState = superBoxState,
                        shareOptions = shareOptions
                    )
                },
                buttons = {
                    tabletActions(
                        onClose = onClose,
                        linkButtonDisabled = linkButtonDisabled,
                        onDone = { onShare(shareOptions.value) }
                    )
                }
            )
        }
    }
}

/**
 * Stateless form: it reads the options it is given and reports every edit as a whole new
 * ShareOptions copy through onSharingOptionsChanged, which the caller must store for the change to
 * appear.
 */
@Composable
private fun CreateContent(
    uiState: CipherShareUiState.Success,
    shareOptions: ShareOptions,
    superBoxState: SuperBoxState,
    onSharingOptionsChanged: (ShareOptions) -> Unit
) {
    // A free plan disables the OTP switch and, under the Anyone rule, the view once switch.
    val isFreePlan = uiState.priceType == PriceType.Free

    // Runs on first composition and again on each change of sharing type. Each run replaces
    // security with the defaults for that type and plan, so any switches the user set by hand are
    // discarded.
    LaunchedEffect(shareOptions.sharingType) {
        onSharingOptionsChanged(
            shareOptions.copy(
                security = getSecurityOptionDefaults(shareOptions.sharingType, uiState.priceType)
            )
        )
    }

    // Turning OTP verification off also turns view once off.
    LaunchedEffect(shareOptions.security.otpVerify) {
        // Worked case: the user turns OTP off while view once is on. This effect sets view once to
        // false, the view-once effect then restarts and sees false, so it does nothing. The two
        // effects therefore settle without looping.
        if (!shareOptions.security.otpVerify) {
            onSharingOptionsChanged(
                shareOptions.run {
                    copy(
                        security = security.withViewOnceToggled(to = false)
                    )
                }
            )
        }
    }

    // Turning view once on also turns OTP verification on.
    LaunchedEffect(shareOptions.security.viewOnce) {
        // Worked case: the user turns view once on while OTP is off. This effect sets OTP to true,
        // the OTP effect then restarts and sees true, so it does nothing.
        if (shareOptions.security.viewOnce) {
            onSharingOptionsChanged(
                shareOptions.run {
                    copy(
                        security = security.withOtpToggled(to = true)
                    )
                }
            )
        }
    }

    Column {
        CipherListItem(cipher = uiState.cipher)
        // A notice is shown only for items that have an attachment.
        if (uiState.cipher.hasAttachment) {
            C2RichText(
                text = getS(R.string.description__attachment_will_not_be_shared),
                resourceId = "attachment_will_not_be_shared",
                style = C2Theme.typography.LF8.copy(color = C2Theme.colors.LC2),
                modifier = Modifier
                    .padding(horizontal = C2Theme.paddings.m5, vertical = 0.dp)
                    .padding(top = C2Theme.paddings.m3)
            )
        }
        Height(C2Theme.paddings.m8)
        // The choices come from LinkExpiration.sortedEntries. The field is shown disabled when
        // uiState.canModifyExpiration is false.
        C2DropdownField(
            modifier = Modifier.padding(horizontal = C2Theme.paddings.m5),
            title = getS(R.string.field__link_expires_after),
            items = LinkExpiration.sortedEntries.map { C2SingleSelectItemData(it.getString(), it) },
            value = shareOptions.expiration,
            onSelected = { onSharingOptionsChanged(shareOptions.copy(expiration = it)) },
            enabled = uiState.canModifyExpiration,
            resourceId = "expires_after"
        )
        AnimatedVisibility(visible = !uiState.canModifyExpiration) {
            Height(0.5.dp)
        }
        Height(12.dp)
        // Choosing a rule here sets off the defaults effect above, which resets the security
        // switches.
        C2DropdownField(
            modifier = Modifier.padding(horizontal = C2Theme.paddings.m5),
            title = getS(R.string.field__sharing_rule),
            items = SharingType.entries.map { C2SingleSelectItemData(it.getString(), it) },
            value = shareOptions.sharingType,
            onSelected = { onSharingOptionsChanged(shareOptions.copy(sharingType = it)) },
            enabled = uiState.canShareToAnyone,
            resourceId = "share_rule"
        )
        AnimatedVisibility(
            visible = !uiState.canShareToAnyone,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            Height(0.5.dp)
        }
        Height(12.dp)
        // The email box is shown only for the Specific rule and takes entries that pass the email
        // validator. Its limit and label both follow getMaxRecipients: a maximum of 1 gives the
        // singular label, while a maximum of 5 fills the "limit" placeholder with "5".
        AnimatedVisibility(
            visible = shareOptions.sharingType == SharingType.Specific,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            Column {
                C2SuperBox(
                    state = superBoxState,
                    validators = listOf(Validator.Email()),
                    limit = uiState.priceType.getMaxRecipients(),
                    label = if (uiState.priceType.getMaxRecipients() == 1)
                        getS(R.string.field__email_up_to)
                    else
                        getS(R.string.field__emails_up_to).with(
                            "limit" to uiState.priceType.getMaxRecipients().toString()
                        ),
                    itemFactory = { item, onClick -> DefaultItemFactory(item, onClick) },
                    modifier = Modifier
                        .padding(horizontal = C2Theme.paddings.m5)
                        .padding(bottom = C2Theme.paddings.m3)
                )
                Text(
                    text = getS(R.string.description__will_not_send_notice),
                    color = C2Theme.colors.LC2,
                    style = C2Theme.typography.LF8,
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .resourceId("will_not_send_notice")
                )
            }
        }
        Height(C2Theme.paddings.m7)
        Header("Security")
        // The OTP switch exists only under the Anyone rule and is disabled on a free plan, so free
        // users keep the value that getSecurityOptionDefaults gave them.
        AnimatedVisibility(
            visible = shareOptions.sharingType == SharingType.Anyone,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            C2SwitchListItem(
                enabled = !isFreePlan,
                checked = shareOptions.security.otpVerify,
                text = getS(R.string.description__verify_via_otp),
                resourceId = "verify_email",
                onClick = {
                    onSharingOptionsChanged(
                        shareOptions.copy(
                            security = shareOptions.security.withOtpToggled()
                        )
                    )
                },
            )
        }
        // View once is always shown. It is disabled only when the plan is free and the rule is
        // Anyone; for example, a free plan with the Specific rule leaves it enabled.
        C2SwitchListItem(
            enabled = !isFreePlan || shareOptions.sharingType != SharingType.Anyone,
            checked = shareOptions.security.viewOnce,
            text = getS(R.string.description__view_once),
            resourceId = "view_once",
            onClick = {
                onSharingOptionsChanged(
                    shareOptions.copy(
                        security = shareOptions.security.withViewOnceToggled()
                    )
                )
            },
        )
        // This notice appears exactly when the view once switch above is disabled.
        AnimatedVisibility(
            visible = isFreePlan && shareOptions.sharingType == SharingType.Anyone,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            C2RichText(
                text = getS(R.string.description__security_notice_for_free_plan),
                style = C2Theme.typography.LF8.copy(color = C2Theme.colors.LC2),
                modifier = Modifier.padding(horizontal = C2Theme.paddings.m5),
                resourceId = "security_notice_for_free_plan",
            )
        }
    }
}

// Phone app bar: close on the left, and the link action, which is off while the options cannot
// be shared.
@Composable
private fun phoneTopBar(buttonDisabled: Boolean, onDone: () -> Unit, onClose: () -> Unit) {
    // C2AppBar is given a single action, the text button that requests the link.
    C2AppBar(
        navigationIcon = {
            C2IconButton(icon = C2Theme.icons.clear, resourceId = "close", contentDescription = "Close", onClick = onClose)
        },
        title = getS(R.string.title__share_item),
        actions = listOf(
            C2AppBarAction.Text(
                text = getS(R.string.action__get_link),
                enabled = !buttonDisabled,
                resourceId = "get_link",
                onClick = onDone
            )
        )
    )
}

// Phone body: the options form, scrolled with the state that TrackedScrollEffect follows.
@Composable
private fun phoneContent(
    padding: PaddingValues,
    shareState: ActionState<ShareResultState>,
    scrollState: ScrollState,
    uiState: CipherShareUiState.Success,
    superBoxState: SuperBoxState,
    shareOptions: MutableState<ShareOptions>
) {
    // The scaffold's padding is applied before the scroll, so the form scrolls inside the area
    // left by the app bar.
    Column(modifier = Modifier.padding(padding).verticalScroll(scrollState)) {
        tabletBody(shareState, uiState, superBoxState, shareOptions)
    }
}

// The options form shared by both layouts; a running share masks it.
@Composable
private fun tabletBody(
    shareState: ActionState<ShareResultState>,
    uiState: CipherShareUiState.Success,
    superBoxState: SuperBoxState,
    shareOptions: MutableState<ShareOptions>
) {
    // The mask is added only while a share is running; the form is still composed beside it.
    if (shareState.isLoading) {
        C2FullScreenMask(null)
    }
    // Storing the copy in the MutableState recomposes CipherShareCreate, which refreshes the link
    // condition and restarts any effect whose key changed.
    CreateContent(uiState, shareOptions.value, superBoxState) { shareOptions.value = it }
}

// Tablet dialog buttons: cancel, and the link action under the same condition as on phones.
@Composable
private fun tabletActions(linkButtonDisabled: Boolean, onDone: () -> Unit, onClose: () -> Unit) {
    // The cancel button calls onClose, the same as dismissing the dialog.
    C2DialogButton(text = getS(R.string.action__cancel), resourceId = "cancel", onClick = onClose)
    C2DialogButton(
        text = getS(R.string.action__get_link),
        resourceId = "get_link",
        onClick = onDone,
        enabled = !linkButtonDisabled
    )
}

/**
 * The switch and the row both call onClick and ignore the new checked value, so each caller
 * toggles starting from the current options. The row's resource id carries the enabled flag; for
 * example, "view_once" becomes "view_once_false" while disabled.
 */
@Composable
private fun C2SwitchListItem(
    enabled: Boolean = true,
    checked: Boolean,
    text: String,
    resourceId: String,
    onClick: () -> Unit
) {
    C2BaseListItem(
        leading = {
            C2Switch(
                checked = checked,
                onCheckedChange = { onClick() },
                resourceId = resourceId
            )
        },
        content = { Text(text = text, color = C2Theme.colors.LC1, style = C2Theme.typography.LF6) },
        enabled = enabled,
        horizontalPadding = C2Theme.paddings.m5,
        onClick = onClick,
        resourceId = "${resourceId}_$enabled",
    )
}

/**
 * Save stores four keys, with security wrapped in a one-element list. Restore casts each value
 * back to the type that save stored and takes the first security entry, falling back to both OTP
 * and view once on when the list is empty.
 */
val ShareOptions.Companion.saver: Saver<ShareOptions, Any>
    get() = mapSaver(
        save = {
            mapOf(
                "expiration" to it.expiration,
                "sharingType" to it.sharingType,
                "security" to listOf(it.security),
                "recipients" to it.recipients
            )
        },
        restore = {
            ShareOptions(
                expiration = it["expiration"] as LinkExpiration,
                sharingType = it["sharingType"] as SharingType,
                recipients = it["recipients"] as List<String>,
                security = (it["security"] as List<SecurityOptions>).firstOrNull() ?: SecurityOptions(
                    otpVerify = true,
                    viewOnce = true
                )
            )
        })
