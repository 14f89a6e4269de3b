/*
 * Provides a TOTP text field that can also be filled by scanning a QR code. Tapping the trailing
 * button starts a camera permission request, and once it is granted the scanner is shown. A scan
 * result replaces the value through onValueChange and hides the scanner again, while the text
 * itself stays with the caller.
 */
package com.zalvono.c2.password.core.ui.edit.field

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import com.zalvono.c2.composable.layout.C2IconButton
import com.zalvono.c2.composable.layout.C2TextField
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.qrcode.QrCodeScanner
import com.zalvono.c2.password.core.ui.util.PermissionActionEffect
import com.zalvono.c2.password.core.ui.util.PermissionActionState

@Composable
fun TotpField(
    value: String,
    resourceId: String,
    enabled: Boolean = true,
    requester: FocusRequester? = null,
    onValueChange: (String) -> Unit
) {
    // rememberSaveable keeps the scanner's open state across configuration changes such as
    // rotation.
    var showScanner by rememberSaveable { mutableStateOf(false) }
    val permissionState = remember { PermissionActionState() }
    // The scanner is shown once camera permission has been granted
    PermissionActionEffect(
        permissionState,
        listOf(Manifest.permission.CAMERA),
        onGranted = { showScanner = true },
    )

    // The scan button's id is built from resourceId, so "totp" yields "totp_scan". Its click only
    // starts the permission flow, not the scanner directly.
    C2TextField(
        label = getS(R.string.field__totp),
        value = value,
        onValueChange = onValueChange,
        resourceId = resourceId,
        enabled = enabled,
        maxLength = 1024,
        trailingIcon = {
            C2IconButton(
                icon = getP(R.drawable.icn_qrcode),
                resourceId = "${resourceId}_scan",
                onClick = permissionState::start
            )
        },
        requester = requester
    )

    if (showScanner) {
        // Any result closes the scanner, and a null result leaves the field's value untouched.
        val onScanned: (String?) -> Unit = { qrcode ->
            showScanner = false
            qrcode?.let { onValueChange(it) }
        }
        QrCodeScanner(onScanned)
    }
}
