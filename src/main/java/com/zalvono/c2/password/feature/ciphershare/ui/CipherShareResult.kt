/*
 * Shows the result of sharing a cipher, in a bottom sheet on phone layouts or an alert dialog on
 * tablet layouts, with the same ResultContent body in both. ResultContent shows the cipher's icon,
 * name and optional description, the share link, and an expiry sentence chosen by sharing type. It
 * also offers buttons that copy the link or pass it to the system share chooser. On phones, a
 * remembered BottomSheetDialogState is shared between the sheet and the close button in its
 * header. onClose is passed to both containers as their dismiss callback.
 */
package com.zalvono.c2.password.feature.ciphershare.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.layout.BottomSheetDialogState
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2BottomSheetDialog
import com.zalvono.c2.composable.layout.C2Button
import com.zalvono.c2.composable.layout.C2Divider
import com.zalvono.c2.composable.layout.C2IconButton
import com.zalvono.c2.composable.layout.C2LayoutType
import com.zalvono.c2.composable.layout.C2ReactiveConstraints
import com.zalvono.c2.composable.layout.C2RichText
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.CipherIcon
import com.zalvono.c2.password.core.ui.clipboard.ClipboardHandler
import com.zalvono.c2.password.core.ui.util.with
import com.zalvono.c2.password.data.password.cipher.model.share.SharingType
import com.zalvono.c2.password.feature.ciphershare.CipherShareUiState
import com.zalvono.c2.password.feature.ciphershare.ShareResultState
import org.koin.compose.koinInject

/**
 * C2ReactiveConstraints passes a layout type to its content, and the when below picks the
 * container from it, so the container can change when the available space changes.
 */
@Composable
fun CipherShareResult(
    uiState: CipherShareUiState.Success,
    shareResult: ShareResultState,
    onClose: () -> Unit,
) {
    C2ReactiveConstraints(
        modifier = Modifier.resourceId("cipher_share_result_screen"),
    ) { type ->

        when (type) {
            C2LayoutType.Phone -> {
                // remember keeps one state object across recompositions, so the sheet's open or
                // closed state is not rebuilt with initial = true on every recomposition. The same
                // object is given to both the sheet and its header's close button.
                val state = remember { BottomSheetDialogState(initial = true) }
                C2BottomSheetDialog(
                    modifier = Modifier
                        .padding(horizontal = C2Theme.paddings.m7)
                        .padding(bottom = C2Theme.paddings.m7),
                    state = state,
                    onDismiss = onClose,
                ) {
                    // The state goes down to the sheet's content so that its close button acts on
                    // this same sheet instead of calling onClose directly.
                    CipherShareResultSheet(uiState, shareResult, state)
                }
            }
            C2LayoutType.Tablet -> {
                // Clicking outside the dialog is allowed to dismiss it, which routes to onClose
                // like the phone sheet's onDismiss.
                C2AlertDialog(
                    title = getS(R.string.title__sharing_link),
                    dismissOnClickOutside = true,
                    onDismissRequest = onClose,
                ) {
                    // The dialog already shows the title, so only the shared body is placed here,
                    // without the header row that the phone sheet adds.
                    ResultContent(uiState, shareResult)
                }
            }
        }
    }
}

/**
 * The phone sheet has no title bar of its own, so it heads the result with the tablet dialog's
 * title and a close button that closes the sheet through its state.
 */
@Composable
internal fun CipherShareResultSheet(
    uiState: CipherShareUiState.Success,
    shareResult: ShareResultState,
    state: BottomSheetDialogState,
) {
    Column(modifier = Modifier.padding(C2Theme.paddings.m5)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                modifier = Modifier.weight(1f),
                text = getS(R.string.title__sharing_link),
                color = C2Theme.colors.lC1,
                style = C2Theme.typography.lF5
            )
            // The button closes the sheet through its state rather than calling onClose, so any
            // dismissal goes through the sheet's own onDismiss.
            C2IconButton(icon = getP(R.drawable.icn_close_dark_s), resourceId = "close", onClick = state::close)
        }
        Height(C2Theme.paddings.m4)
        ResultContent(uiState, shareResult)
    }
}

@Composable
internal fun ResultContent(
    uiState: CipherShareUiState.Success,
    shareResult: ShareResultState,
) {

    // The context is read here during composition because the share button's onClick is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current
    // The clipboard handler comes from Koin and is looked up within composition, so the copy
    // button's click only calls it.
    val clipboardHandler = koinInject<ClipboardHandler>()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The card groups the cipher summary and the link, with zero elevation and a fixed 8 dp
        // corner radius.
        Card(
            shape = RoundedCornerShape(8.dp),
            backgroundColor = C2Theme.colors.aC106,
            elevation = 0.dp,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = C2Theme.paddings.m5),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    modifier = Modifier.padding(vertical = C2Theme.paddings.m4),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    CipherIcon(uiState.cipher)

                    Width(C2Theme.paddings.m5)

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            modifier = Modifier.resourceId("cipher_name"),
                            text = uiState.cipher.name,
                            color = C2Theme.colors.lC1,
                            style = C2Theme.typography.lF7
                        )

                        // A blank description, such as "   ", skips both the spacer and the text,
                        // so no empty gap is left under the name.
                        if (uiState.cipher.description.isNotBlank()) {
                            Height(C2Theme.paddings.m1)
                            Text(
                                modifier = Modifier.resourceId("cipher_description"),
                                text = uiState.cipher.description,
                                color = C2Theme.colors.lC1,
                                style = C2Theme.typography.lF8
                            )
                        }
                    }
                }

                C2Divider()

                // The link is cut to one line with an ellipsis for display only. The copy and
                // share buttons still use the full shareResult.link.
                Text(
                    modifier = Modifier
                        .padding(vertical = C2Theme.paddings.m4)
                        .resourceId("cipher_share_link"),
                    text = shareResult.link,
                    color = C2Theme.colors.lC1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = C2Theme.typography.lF8
                )
            }
        }

        Height(C2Theme.paddings.m4)

        // The sentence template depends on whether the link is for specific people or anyone. The
        // expiry time from getExpiredTime() is then given to it under the key "time".
        val expire = when (shareResult.sharingType) {
            SharingType.Specific -> getS(R.string.description__link_available_to_someone_until)
            SharingType.Anyone -> getS(R.string.description__link_available_to_anyone_until)
        }
        C2RichText(
            text = expire.with("time" to shareResult.getExpiredTime()),
            resourceId = "expire_time",
            style = C2Theme.typography.lF8.copy(
                color = C2Theme.colors.lC2
            )
        )

        Height(C2Theme.paddings.m4)

        C2Button(
            resourceId = "copy_link",
            text = getS(R.string.action__copy_link),
            content = { Icon(painterResource(R.drawable.ic_password_copy), contentDescription = null) },
            onClick = {
                clipboardHandler.copy(shareResult.link)
            },
        )

        Height(C2Theme.paddings.m4)

        C2Button(
            resourceId = "share_link",
            text = getS(R.string.action__share_link),
            content = { Icon(painterResource(R.drawable.ic_share), contentDescription = null) },
            onClick = { context.onShare(shareResult) },
        )

        Height(C2Theme.paddings.m4)

        // This note is shown under the buttons in both the phone and tablet layouts.
        Text(
            text = getS(R.string.description__will_not_send_notice),
            color = C2Theme.colors.lC2,
            style = C2Theme.typography.lF8
        )
    }
}

/**
 * Builds an ACTION_SEND intent that carries the link as plain text in EXTRA_TEXT, so any app that
 * accepts shared text can receive it.
 */
private fun Context.onShare(state: ShareResultState) {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.putExtra(Intent.EXTRA_TEXT, state.link)
    intent.type = "text/plain"
    // Wrapping the intent in a chooser with a null title shows the app picker on each share
    // instead of going straight to one default app.
    startActivity(Intent.createChooser(intent, null))
}
