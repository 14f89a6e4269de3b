/*
 * Shows a preview button: a click starts PermissionActionState, and PermissionActionEffect calls
 * onClick through onGranted.
 */
package com.zalvono.c2.password.core.ui.detail.action

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zalvono.c2.composable.layout.C2IconButton
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.util.PermissionActionEffect
import com.zalvono.c2.password.core.ui.util.PermissionActionState

@Composable
fun PreviewItemAction(
    onClick: () -> Unit,
) {
    val permissionState = remember { PermissionActionState() }
    PermissionActionEffect(
        state = permissionState,
        permissions = buildList {
            // WRITE_EXTERNAL_STORAGE is listed only below Android 10 (API 29); on API 29 and above
            // the permission list is empty.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                add(WRITE_EXTERNAL_STORAGE)
            }
        },
        onGranted = onClick
    )
    C2IconButton(
        icon = getP(drawableResId = R.drawable.icn_preview),
        resourceId = "preview",
        onClick = permissionState::start
    )
}
