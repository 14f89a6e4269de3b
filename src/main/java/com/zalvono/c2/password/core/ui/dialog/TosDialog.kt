/*
 * Shows a bottom-sheet dialog that asks the user to accept the terms of service and the privacy
 * statement, each through its own checkbox next to a rich-text description that opens the matching
 * web page when tapped. Both checkbox states are held with rememberSaveable, so the ticks survive
 * recomposition and configuration changes such as rotation. The confirm button is enabled only
 * once both boxes are ticked, and it calls onAgree when pressed. It shows a loading indicator
 * while agreeState reports loading.
 */
package com.zalvono.c2.password.core.ui.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.layout.C2BottomSheetDialog
import com.zalvono.c2.composable.layout.C2Button
import com.zalvono.c2.composable.layout.C2Checkbox
import com.zalvono.c2.composable.layout.C2Image
import com.zalvono.c2.composable.layout.C2RichText
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.util.ActionState

/**
 * Opened through the platform URI handler when the terms description is tapped.
 */
const val TERMS_OF_SERVICE = "https://cloud.vendor.example/legal/terms_conditions"
/**
 * Opened the same way when the privacy description is tapped.
 */
const val PRIVACY_STATEMENT = "https://www.vendor.example/company/legal/privacy"

/**
 * Only the button calls onAgree. Only isLoading is read from agreeState, so what happens after
 * agreeing, including closing the sheet, is left to the caller.
 */
@Composable
fun TosDialog(
    agreeState: ActionState<Unit>,
    onAgree: () -> Unit,
) {
    val uriHandler = LocalUriHandler.current
    val configuration = LocalConfiguration.current
    // Both flags start false, so the confirm button is disabled when the dialog first appears.
    // Each checkbox writes back only its own flag.
    var isTosAgreed by rememberSaveable { mutableStateOf(false) }
    var isPrivacyStatementAgreed by rememberSaveable { mutableStateOf(false) }

    C2BottomSheetDialog {
        Column(
            modifier = Modifier
                .padding(top = 32.dp, bottom = 24.dp)
                .padding(horizontal = 24.dp),
        ) {
            // Only this inner column scrolls. The confirm button is a sibling placed after it and
            // is not part of the scrolling content.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
            ) {
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = getS(R.string.title__tos),
                    style = C2Theme.typography.LF3,
                    color = C2Theme.colors.LC1_0d7,
                )

                Height(16.dp)

                // The illustration is only shown on screens tall enough to fit it
                if (configuration.screenHeightDp >= 640) {
                    // The spacer after the image sits in the same branch, so short screens lose
                    // both the image and its gap and keep only the 16.dp under the title.
                    C2Image(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        image = getP(R.drawable.empty_ill_tos_privacy),
                        size = 100.dp,
                    )

                    Height(16.dp)
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                ) {
                    C2Checkbox(
                        checked = isTosAgreed,
                        onCheckedChange = {
                            isTosAgreed = it
                        },
                    )

                    Width(8.dp)

                    // The row aligns children to the top, so the 4.dp top padding sets the text
                    // just below the checkbox's top edge. Tapping the text opens the terms page;
                    // it does not toggle the checkbox.
                    C2RichText(
                        modifier = Modifier.padding(top = 4.dp),
                        text = getS(R.string.description__tos_description),
                        resourceId = "tos",
                        color = C2Theme.colors.LC1_0d7,
                        style = C2Theme.typography.LF6,
                        onClick = { uriHandler.openUri(TERMS_OF_SERVICE) },
                    )
                }

                Height(8.dp)

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                ) {
                    C2Checkbox(
                        checked = isPrivacyStatementAgreed,
                        onCheckedChange = {
                            isPrivacyStatementAgreed = it
                        },
                    )

                    Width(8.dp)

                    // Mirrors the terms row but drives the privacy flag and opens the privacy
                    // page.
                    C2RichText(
                        modifier = Modifier.padding(top = 4.dp),
                        text = getS(R.string.description__tos_privacy_description),
                        resourceId = "privacy",
                        color = C2Theme.colors.LC1_0d7,
                        style = C2Theme.typography.LF6,
                        onClick = { uriHandler.openUri(PRIVACY_STATEMENT) },
                    )
                }

                Height(36.dp)
            }

            // Enabled needs both flags true. For example, terms ticked with privacy unticked gives
            // false. Loading is re-read from agreeState on each recomposition.
            C2Button(
                text = getS(R.string.action__confirm),
                resourceId = "confirm",
                onClick = onAgree,
                enabled = isTosAgreed && isPrivacyStatementAgreed,
                loading = agreeState.isLoading(),
            )
        }
    }
}
