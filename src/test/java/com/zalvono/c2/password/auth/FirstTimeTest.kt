/*
 * Turns off biometrics in the BiometricManager shadow before launch, goes through sign-in and key
 * set-up to the welcome page, then flips two switches. Each switch's refusal dialog offers to open
 * settings, and the started activities must include the matching system action. Done must then
 * reach the vault and persist hasDoneFirstTime.
 */
package com.zalvono.c2.password.auth

import android.app.Application
import android.hardware.biometrics.BiometricManager
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/**
 * The first-run screen after key set-up, on a device with no biometrics enrolled and the app not its autofill
 * service: each switch sends the user to the system's screen for it; Done leads to the vault for good.
 */
class FirstTimeTest : SignInHost() {
    @Test
    fun firstRunSendsToSystemSettingsThenVault() = launched {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // This is set before sign-in so that the biometrics switch already sees no enrolment when
        // the page appears.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        signIn(); createKey(); compose.onNodeWithText("Next").performClick(); await("Welcome")
        fun opens(action: String) =
            compose.waitUntil(10_000) { generateSequence { shadowOf(app).nextStartedActivity }.any { it.action == action } }
        // The tag ends in false because the switch is off when tapped.
        compose.onNodeWithTag("c2_switch_main_biometrics_false").performClick()
        await("No biometrics are set up on this device. Set them up in the system settings.")
        compose.onNodeWithTag("c2_dialog_button_main_open_settings").performClick()
        opens(Settings.ACTION_BIOMETRIC_ENROLL)
        // Copying TOTP codes on autofill needs autofill on: the app asks the system to make it the autofill service.
        compose.onNodeWithTag("c2_switch_main_auto_copy_totp_false").performSemanticsAction(SemanticsActions.OnClick)
        await("Turn on autofill to use these settings.")
        compose.onNodeWithTag("c2_dialog_button_main_open_settings").performClick()
        // The action is given as a string naming the system request to become the autofill
        // service.
        opens("android.settings.REQUEST_SET_AUTOFILL_SERVICE")
        compose.onNodeWithText("Done").performClick()
        await("Category")
        val preferences = GlobalContext.get().get<PreferencesRepository>()
        assertTrue(runBlocking { preferences.sharedPreferences.first().hasDoneFirstTime })
    }
}
