/*
 * Signs in, creates the key and reaches the welcome screen, then locks through LockUseCase outside
 * the UI. The next launch must show the unlock screen, refuse a wrong key and accept the test's
 * own key.
 */
package com.zalvono.c2.password.auth

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zalvono.c2.password.data.lock.usecase.LockUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext

/** A locked account is refused with a wrong key and unlocks with its own. */
class UnlockTest : SignInHost() {
    @Test
    fun lockedAccountUnlocksWithItsKeyOnly() {
        launched { signIn(); createKey(); compose.onNodeWithText("Next").performClick(); await("Welcome") }
        runBlocking { GlobalContext.get().get<LockUseCase>()() }
        launched {
            await("Unlock")
            typeAndUnlock("Wrong-Battery-42")
            await("The encryption key is not valid.")
            typeAndUnlock(key)
            // Unlocking counts as done once no node shows the unlock text, polled for up to 30
            // seconds.
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Unlock")).fetchSemanticsNodes().isEmpty() }
        }
    }
}
