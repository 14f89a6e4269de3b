/*
 * Shows a modal dialog tracking the download behind a file preview, driven entirely by the
 * DownloadState passed in. Idle draws nothing, Error hands off to ErrorDialog, and the remaining
 * states show the filename, byte counts, a percentage and a progress bar. The cancel button and
 * dialog dismissal both call the same onDismissRequest, so the caller decides what cancelling
 * means and when the dialog goes away.
 */
package com.zalvono.c2.password.feature.cipher.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.visible
import com.zalvono.c2.password.core.common.formatDownloadProgress
import com.zalvono.c2.password.core.model.DownloadState
import com.zalvono.c2.password.core.ui.R as SR
import com.zalvono.c2.password.core.ui.dialog.error.ErrorDialog
import com.zalvono.c2.password.core.ui.dialog.error.ErrorDialogAction

@Composable
fun PreviewProgressDialog(
    filename: String,
    state: DownloadState,
    onDismissRequest: () -> Unit
) {
    val context = LocalContext.current

    // Returning early from Idle emits no UI, so the dialog vanishes whenever the state goes back
    // to idle.
    when (state) {
        is DownloadState.Idle -> return

        is DownloadState.Error -> {
            ErrorDialog(
                state.e,
                onDismissRequest = remember(onDismissRequest) { { _: ErrorDialogAction -> onDismissRequest() } }
            )
            return
        }

        else -> {

            C2AlertDialog(
                title = getS(SR.string.title__download_in_progress),
                onDismissRequest = onDismissRequest,
                leftButton = {
                    C2DialogButton(
                        text = getS(SR.string.action__cancel),
                        onClick = onDismissRequest,
                        resourceId = "cancel"
                    )
                }
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Text(
                        text = filename,
                        color = C2Theme.colors.LC2_0d7,
                        style = C2Theme.typography.LF8,
                    )

                    Height(C2Theme.paddings.M3)

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Outside Downloading this text is empty and hidden by visible, so Copying
                        // or Completed show only the filename and a full bar.
                        Text(
                            modifier = Modifier.visible(state is DownloadState.Downloading),
                            text = if (state is DownloadState.Downloading) {
                                context.formatDownloadProgress(state.downloaded, state.total)
                            } else "",
                            color = C2Theme.colors.LC2_0d7,
                            style = C2Theme.typography.LF8,
                        )

                        // The weighted spacer takes the leftover width, pushing the percentage to
                        // the right edge.
                        Spacer(modifier = Modifier.weight(1f))

                        // Example: progress 0.4567 becomes 45.67 and prints as "45.67%"; "%%"
                        // yields a literal percent sign, and format uses the default locale's
                        // decimal separator.
                        Text(
                            text = if (state is DownloadState.Downloading) {
                                "%.2f%%".format(state.progress * 100)
                            } else "",
                            color = C2Theme.colors.LC2_0d7,
                            style = C2Theme.typography.LF8,
                        )
                    }

                    Height(4.dp)

                    // A state that is not Downloading, Copying or Completed draws no bar at all.
                    if (state is DownloadState.Downloading) {
                        LinearProgressIndicator(progress = state.progress)
                    } else if (state is DownloadState.Copying || state is DownloadState.Completed) {
                        LinearProgressIndicator(progress = 1f)
                    }
                }
            }
        }
    }
}
