/*
 * Shows the step that displays the recovery key and lets the user save it as a file in the
 * download folder. The card's action calls permissionState.start, and PermissionActionEffect takes
 * that state, the permission list and an onGranted callback. That callback launches a coroutine
 * that writes the key and then shows a confirmation in the snackbar host the scaffold displays.
 * The Next action only calls onFinish, and finishState drives the scaffold's loading indicator.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.stage

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.layout.C2Action
import com.zalvono.c2.composable.layout.C2ActionScaffold
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.LocalDownloadFolderWriter
import com.zalvono.c2.password.core.ui.util.PermissionActionEffect
import com.zalvono.c2.password.core.ui.util.PermissionActionState
import com.zalvono.c2.password.core.ui.util.recoveryKeyFilename
import com.zalvono.c2.password.core.ui.util.recoveryKeyFilenameWithTime
import com.zalvono.c2.password.feature.encryptionkeysetup.ui.RecoveryKeyCard
import com.zalvono.c2.password.feature.encryptionkeysetup.ui.TextWithNote
import kotlinx.coroutines.launch

@Composable
fun SaveRecoveryKeyStage(
    recoveryKey: String,
    finishState: ActionState<Unit>,
    onFinish: () -> Unit,
) {
    val context = LocalContext.current
    val downloadFolderWriter = LocalDownloadFolderWriter.current
    // The scope is tied to this composition, so a write still running is cancelled if the stage
    // leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // remember keeps one host across recompositions, so the coroutine and the scaffold share the
    // same snackbar.
    val snackbarHostState = remember { SnackbarHostState() }

    val permissionState = remember { PermissionActionState() }
    // Rebuilt on each recomposition: on API 28 it is [WRITE_EXTERNAL_STORAGE], and on API 29 (Q)
    // or later it is empty.
    val permissions = buildList {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
    PermissionActionEffect(
        state = permissionState,
        permissions = permissions,
        onGranted = {
            coroutineScope.launch {
                // If the first write throws for any Exception, the key is written once more under
                // the timestamped name; a second failure is caught and ends the save with no snackbar.
                try {
                    downloadFolderWriter.write(
                        filename = recoveryKeyFilename,
                        content = recoveryKey,
                    )
                } catch (e: Exception) {
                    // Fall back to a timestamped file name
                    try {
                        downloadFolderWriter.write(
                            filename = recoveryKeyFilenameWithTime,
                            content = recoveryKey,
                        )
                    } catch (e2: Exception) {
                        return@launch
                    }
                }
                // Reached only after one of the two writes returns normally; showSnackbar suspends
                // until the message is dismissed.
                snackbarHostState.showSnackbar(context.getString(R.string.description__recovery_key_saved))
            }
        },
    )

    C2ActionScaffold(
        title = getS(R.string.enc_key__security__title_save_recovery_key),
        action = C2Action(text = getS(R.string.action__next), onAction = { onFinish() }),
        isLoading = finishState.isLoading,
        snackbarState = snackbarHostState,
    ) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
        ) {
            Height(14.dp)

            Column(modifier = Modifier.padding(horizontal = 8.dp)) {
                TextWithNote(
                    text = getS(R.string.description__recovery_key_setup),
                    note = getS(R.string.description__encryption_key_note),
                )
            }

            Height(12.dp)

            // Passing start as a method reference means every tap on the card starts the
            // permission and save flow again.
            RecoveryKeyCard(
                icon = getP(R.drawable.icn_download),
                recoveryKey = recoveryKey,
                onAction = permissionState::start,
            )
        }
    }
}
