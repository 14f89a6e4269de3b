/*
 * Shows the stage where the user saves a recovery key produced by migration: they can copy it,
 * download it to the download folder, or press Done, which calls onFinish directly. Downloading
 * goes through a shared PermissionActionState: the bottom action calls start,
 * PermissionActionEffect handles any needed permission, and onGranted launches a coroutine that
 * writes the key and reports success through the scaffold's snackbar. The scaffold shows loading
 * while finishState is loading.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.stage

import android.Manifest
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.layout.C2Action
import com.zalvono.c2.composable.layout.C2ActionScaffold
import com.zalvono.c2.composable.layout.C2AppBarAction
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.clipboard.ClipboardHandler
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.LocalDownloadFolderWriter
import com.zalvono.c2.password.core.ui.util.PermissionActionEffect
import com.zalvono.c2.password.core.ui.util.PermissionActionState
import com.zalvono.c2.password.core.ui.util.recoveryKeyFilename
import com.zalvono.c2.password.core.ui.util.recoveryKeyFilenameWithTime
import com.zalvono.c2.password.feature.encryptionkeysetup.ui.RecoveryInfoCard
import com.zalvono.c2.password.feature.encryptionkeysetup.ui.RecoveryKeyCard
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@Composable
internal fun SaveMigratedRecoveryKeyStage(
    recoveryKey: String,
    finishState: ActionState<Unit>,
    onFinish: () -> Unit,
) {
    // Swallow back presses while this stage is shown
    BackHandler {}
    val clipboardHandler = koinInject<ClipboardHandler>()
    val context = LocalContext.current
    val writer = LocalDownloadFolderWriter.current
    val scope = rememberCoroutineScope()
    // Remembered so the coroutine in onGranted and the scaffold that renders the snackbar use the
    // same host across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }

    // Remembered so the instance whose start the download button calls is the same one the effect
    // observes.
    val permissionState = remember { PermissionActionState() }
    // From Android Q (API 29) the list is empty; below it, writing to shared storage needs
    // WRITE_EXTERNAL_STORAGE at runtime.
    val permissions = buildList {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
    // The onGranted lambda is remembered with scope, writer, recoveryKey and context as keys, so
    // it is rebuilt only when one of them changes and never captures a stale key or writer.
    com.zalvono.c2.password.core.ui.util.PermissionActionEffect(
        state = permissionState,
        permissions = permissions,
        onGranted = remember(scope, writer, recoveryKey, context) {
            {
                // Launched in the composition's scope, so a write still running is cancelled if
                // this stage leaves composition.
                scope.launch {
                    try {
                        writer.write(
                            filename = recoveryKeyFilename,
                            content = recoveryKey,
                        )
                    } catch (e: Exception) {
                        // If saving under the plain filename throws, retry once under the
                        // timestamped name. If that also throws, the save is dropped and no
                        // snackbar is shown.
                        try {
                            writer.write(
                                filename = recoveryKeyFilenameWithTime,
                                content = recoveryKey,
                            )
                        } catch (retryError: Exception) {
                            return@launch
                        }
                    }
                    // Reached only after one of the two writes returned normally. showSnackbar
                    // suspends until the message is dismissed, which only holds up this coroutine.
                    snackbarHostState.showSnackbar(
                        context.getString(R.string.description__recovery_key_saved)
                    )
                }
                // Drops the Job returned by launch so the lambda returns Unit.
                Unit
            }
        },
    )
    // The download action only calls start; the write happens later, in onGranted, once permission
    // is handled.
    C2ActionScaffold(
        title = R.string.enc_key__security__title_save_recovery_key.getS(),
        isLoading = finishState.isLoading,
        action = C2Action(
            text = R.string.action__download.getS(),
            onAction = permissionState::start,
        ),
        snackbarState = snackbarHostState,
        appBarActions = listOf(
            C2AppBarAction.Text(
                text = R.string.action__done.getS(),
                resourceId = "done",
                onClick = onFinish,
            )
        )
    ) {
        // Scrolls vertically so the description and both cards stay reachable on short screens.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Height(14.dp)
            Text(
                text = R.string.description__recovery_key_setup.getS(),
                modifier = Modifier.padding(horizontal = 8.dp),
                color = C2Theme.colors.LC2_0d7,
                style = C2Theme.typography.LF8,
            )
            Height(12.dp)
            // Tapping the copy icon puts the whole key on the clipboard through the injected
            // ClipboardHandler. This path needs no permission.
            RecoveryKeyCard(
                icon = R.drawable.icn_copy.getP(),
                recoveryKey = recoveryKey,
                onAction = { clipboardHandler.copy(recoveryKey) },
            )
            Height(16.dp)
            RecoveryInfoCard()
        }
    }
}
