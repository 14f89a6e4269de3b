/*
 * Shows a rate-the-app prompt and a fallback alert, both controlled by two flags on a
 * RateDialogState. RateDialog shows the prompt while isRateDialogOpen is true. Each prompt button
 * clears that flag first. If opening the app page or the email client reports failure, the button
 * sets isEmailSupportDialogOpen, and this same composable then shows EmailSupportDialog. That
 * alert clears its own flag when it is confirmed or dismissed. rememberRateDialogState keeps one
 * state instance across recompositions, so both flags survive redraws.
 */
package com.zalvono.c2.password.core.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.onTap
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.common.tryOpenAppPage
import com.zalvono.c2.password.core.common.tryOpenEmail
import com.zalvono.c2.password.core.ui.R

/**
 * Recipient address that the share-problem button passes to tryOpenEmail.
 */
private const val SUPPORT_EMAIL = "support@vendor.example"

@Composable
fun RateDialog(state: RateDialogState, userInitiated: Boolean) {
    val context = LocalContext.current
    if (state.isRateDialogOpen) {
        // Both back press and an outside tap call onDismissRequest, which closes only the rating
        // prompt and leaves the fallback flag as it was.
        Dialog(
            onDismissRequest = {
                state.isRateDialogOpen = false
            },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
        ) {
            // The first padding comes before the clip and background, so it forms a transparent
            // margin around the card. The later paddings fall inside the rounded card.
            Column(
                modifier = Modifier
                    .padding(horizontal = C2Theme.paddings.m7, vertical = C2Theme.paddings.m10)
                    // Swallow taps on the card itself
                    .onTap { }
                    .clip(RoundedCornerShape(8.dp))
                    .background(color = C2Theme.colors.lc15)
                    .padding(horizontal = C2Theme.paddings.m7)
                    .padding(top = C2Theme.paddings.m7, bottom = C2Theme.paddings.m3),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    getS(R.string.action__rate_app),
                    color = C2Theme.colors.lc1,
                    style = C2Theme.typography.lf3
                )
                Height(C2Theme.paddings.m5)
                Text(
                    getS(R.string.description__customer_care_dialog),
                    color = C2Theme.colors.lc2,
                    style = C2Theme.typography.lf8
                )
                Height(36.dp)
                // The prompt closes before tryOpenAppPage runs. If that call returns false, the
                // user sees only the fallback alert, never both dialogs together.
                TextButton(
                    onClick = {
                        state.isRateDialogOpen = false
                        if (!context.tryOpenAppPage()) {
                            state.isEmailSupportDialogOpen = true
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .resourceId("rate_button")
                ) {
                    Text(getS(R.string.action__rate), style = C2Theme.typography.lf2, color = C2Theme.colors.lc1)
                }
                // Follows the same close-then-fallback order as the rate button, passing the
                // support address and a fixed second argument to tryOpenEmail.
                TextButton(
                    onClick = {
                        state.isRateDialogOpen = false
                        if (!context.tryOpenEmail(SUPPORT_EMAIL, "C2 Password Android")) {
                            state.isEmailSupportDialogOpen = true
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .resourceId("share_problem_button")
                ) {
                    Text(getS(R.string.action__overview_share_problem), style = C2Theme.typography.lf2, color = C2Theme.colors.lc1)
                }
                // Only closes the prompt. It never sets the fallback flag.
                TextButton(
                    onClick = {
                        state.isRateDialogOpen = false
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .resourceId("cancel_button")
                ) {
                    // The label is picked on each composition and uppercased after lookup, so it
                    // always shows in capitals whatever casing the string resource has.
                    val cancelText = if (userInitiated) getS(R.string.action__cancel) else getS(R.string.action__not_now)
                    Text(
                        text = cancelText.uppercase(),
                        color = C2Theme.colors.lc2,
                        style = TextStyle(fontFamily = FontFamily(Font(R.font.roboto_regular)))
                    )
                }
            }
        }
    }
    // This check is separate from the first one, so if both flags were true both dialogs would
    // compose together. The button handlers avoid that because each clears isRateDialogOpen before
    // setting this flag.
    if (state.isEmailSupportDialogOpen) {
        EmailSupportDialog(
            onDismissRequest = {
                state.isEmailSupportDialogOpen = false
            }
        )
    }
}

@Composable
private fun EmailSupportDialog(onDismissRequest: () -> Unit) {
    // The confirm button and the dismiss request both receive onDismissRequest, so either one just
    // clears isEmailSupportDialogOpen.
    C2AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__confirm),
                resourceId = "confirm",
                onClick = onDismissRequest
            )
        },
        content = {
            Text(getS(R.string.description__no_app_response_before_onboarding))
        }
    )
}

@Composable
fun rememberRateDialogState(): RateDialogState {
    // remember returns the same instance on each recomposition of the caller. A fresh instance,
    // with whatever defaults RateDialogState sets, appears only when this call leaves composition
    // and enters it again.
    return remember { RateDialogState() }
}
