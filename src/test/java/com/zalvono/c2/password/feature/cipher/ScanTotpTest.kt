/*
 * Opens a new login's editor, grants the camera permission, adds a custom TOTP field and taps its
 * scan button. It then checks that the scanner's title shows, that dismissing removes it, and that
 * the TOTP field is still empty.
 */
package com.zalvono.c2.password.feature.cipher

import android.Manifest
import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A custom TOTP field's scan button opens the QR scanner on the camera; closing it leaves the field as it was. */
class ScanTotpTest : ItemHost() {
    @Test
    fun totpScanOpensAndClosesTheScanner() = launched {
        // The user has allowed the camera.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        toVault()
        editor("Login")
        // Both buttons lie below the fold: tapped by their click action (a scroll never settles under the test dispatcher).
        tag("c2_outlined_button_add_custom_field_main").performSemanticsAction(SemanticsActions.OnClick)
        // Picks the TOTP type from the list that the add button opened.
        tag("Totp").performClick()
        tag("c2_icon_button_main_addon_totp_scan").performSemanticsAction(SemanticsActions.OnClick)
        await("Scan QR code")
        tag("c2_icon_button_main_dismiss").performClick()
        // The dismiss button vanishing shows that the scanner has closed.
        compose.waitUntil(30_000) { !shown("c2_icon_button_main_dismiss") }
        tag("c2_text_field_main_addon_totp_true").assertTextEquals("")
    }
}
