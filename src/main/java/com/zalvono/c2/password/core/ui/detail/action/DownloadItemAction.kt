/*
 * Shows a download button that, on Android 13 and above with notification permission missing,
 * explains and requests that permission before downloading. A click starts PermissionActionState.
 * PermissionActionEffect is given WRITE_EXTERNAL_STORAGE below Android 10. Its trailing lambda
 * either opens NotificationPermissionDialog or calls onClick at once. Confirming the dialog sets a
 * saved pending flag, and the next resume turns that flag into one onClick call.
 */
package com.zalvono.c2.password.core.ui.detail.action

import android.Manifest
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.google.accompanist.permissions.rememberPermissionState
import com.zalvono.c2.composable.layout.C2IconButton
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.detail.dialog.NotificationPermissionDialog
import com.zalvono.c2.password.core.ui.util.PermissionActionEffect
import com.zalvono.c2.password.core.ui.util.PermissionActionState

@Composable
fun DownloadItemAction(
    isPermissionGranted: Boolean,
    onNotificationPermissionRequested: () -> Unit,
    onClick: () -> Unit,
) {
    val permissionState = remember { PermissionActionState() }
    val permissionRequestState = rememberPermissionState(permission = Manifest.permission.POST_NOTIFICATIONS)

    val isPermissionDialogVisible = remember { mutableStateOf(false) }
    // Saveable so the pending download is kept if the screen is recreated while the system
    // permission prompt is open; it is true only from dialog confirmation to the next resume.
    var pendingNotificationPermissionRequest by rememberSaveable { mutableStateOf(false) }

    // Continue the download once the app resumes after the notification permission request
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        if (pendingNotificationPermissionRequest) {
            onClick()
            // Cleared after onClick so one confirmation leads to one download; onClick runs
            // whether or not the permission was granted.
            pendingNotificationPermissionRequest = false
        }
    }

    PermissionActionEffect(
        state = permissionState,
        permissions = buildList {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                add(WRITE_EXTERNAL_STORAGE)
            }
        }
    ) {
        // For example, on API 33 with isPermissionGranted false the dialog opens; on API 32, or
        // once granted, the download starts directly.
        if (!isPermissionGranted &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            isPermissionDialogVisible.value = true
        } else {
            onClick()
        }
    }

    C2IconButton(
        icon = getP(drawableResId = R.drawable.icn_download),
        resourceId = "download",
        onClick = permissionState::start
    )

    if (isPermissionDialogVisible.value) {
        NotificationPermissionDialog {
            isPermissionDialogVisible.value = false

            // Only for Android 13 and above
            permissionRequestState.launchPermissionRequest()

            onNotificationPermissionRequested()
            // Set after launching the request so the ON_RESUME handler above starts the download
            // when the user returns from the system prompt.
            pendingNotificationPermissionRequest = true
        }
    }
}
