/*
 * Launches the app twice: once to reach the vault and leave a one-hour auto-lock preference, then
 * again after StubServer's backend caps every account at 30 minutes. The second launch must show
 * the capped-time message, and after confirm the preference must read thirty minutes.
 */
package com.zalvono.c2.password.auth

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.zalvono.c2.password.data.preferences.model.AutoLockTime
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubs.server.StubServer

/** A company policy shorter than the user's auto-lock time caps it, and the app says so. */
class AutoLockPolicyTest : SignInHost() {
    @Test
    fun tenantPolicyCapsAutoLockTime() {
        launched { toVault() }
        val preferences = GlobalContext.get().get<PreferencesRepository>()
        // The user chose one hour; then the administrator allows at most 30 minutes.
        runBlocking { preferences.updatePreferences { it.copy(autoLockTime = AutoLockTime.OneHour) } }
        val backend = StubServer.shared.backend
        // The backend is changed under its own lock, and every account gets the cap, so whichever
        // one this run created is covered.
        synchronized(backend) { backend.accounts.keys.forEach { backend.password.longestUnlockTime[it] = "30m" } }
        launched {
            compose.waitUntil(30_000) {
                compose.onAllNodes(hasText("administrator changed the auto-lock time", substring = true)).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithTag("c2_dialog_button_main_confirm").performClick()
            assertEquals(AutoLockTime.ThirtyMinutes, runBlocking { preferences.preferences.first().autoLockTime })
        }
    }
}
