/*
 * Signs in, sets up a key and reaches the welcome page, then moves the lock user's last activity
 * back and waits for the Unlock screen.
 */
package com.zalvono.c2.password.auth

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zalvono.c2.password.data.lock.repository.LockRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.core.context.GlobalContext

/** After the auto-lock time (15 minutes by default) without activity, the app locks and shows Unlock. */
class AutoLockTest : SignInHost() {
    @Test
    fun inactiveVaultLocksAfterAutoLockTime() = launched {
        signIn(); createKey(); compose.onNodeWithText("Next").performClick(); await("Welcome")
        val locks = GlobalContext.get().get<LockRepository>()
        runBlocking {
            // A lock user exists after key set-up, hence the non-null assertion.
            val user = locks.getLockUser().first()!!
            // The last activity lies 16 minutes back, past the default auto-lock time.
            locks.updateLockUser(user.copy(lastActivity = System.currentTimeMillis() - 16 * 60_000))
        }
        // The app's 5 s check notices the inactivity.
        await("Unlock")
        // The lock state, not only the screen, must report locked.
        assertFalse(runBlocking { locks.isUnlocked.first() })
    }
}
