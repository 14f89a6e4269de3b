/*
 * Checks that settings written through SettingsViewModel survive a simulated process restart. A
 * session is stored and taken up, and the auto-lock time and clipboard clearing are changed. Koin
 * is then stopped, WorkManager's instance cleared and the Application's onCreate run again. A new
 * view model must report both changes.
 */
package com.zalvono.c2.password.feature

import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.zalvono.c2.auth.model.AuthUser
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.PasswordApplication
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.preferences.model.AutoLockTime
import com.zalvono.c2.password.data.session.repository.SessionRepository
import com.zalvono.c2.password.data.session.usecase.InitSessionUseCase
import com.zalvono.c2.password.feature.settings.SettingsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.host.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * A getter, so reads after the restart reach the Koin that onCreate started.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun changedAutoLockTimeAndClipboardClearingSurviveARestart() = runBlocking {
        AndroidKeyStoreStandIn.install()
        val session = Session(AuthUser("settings-user", null), Domain.US_PRODUCTION)
        koin.get<SessionRepository>().run { assertTrue(saveSession(session) is C2Result.Success && selectSession(session) is C2Result.Success) }
        assertTrue(koin.get<InitSessionUseCase>()())
        val settings = koin.get<SettingsViewModel>()
        val before = settings.settingsUiState.value.preferences
        // Flipping clearClipboard makes the change visible whatever its default; join waits until
        // the write is done before the restart.
        settings.updatePreferences(before.copy(autoLockTime = AutoLockTime.FourHours, clearClipboard = !before.clearClipboard)).join()

        // Restart: a new process has no WorkManager yet; the Application starts Koin again and the stored session is taken up as on a cold start.
        stopKoin()
        // Clearing the delegate lets onCreate initialise WorkManager again instead of finding the
        // earlier instance.
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<PasswordApplication>().onCreate()
        assertTrue(koin.get<InitSessionUseCase>()())
        // The state may start from defaults, so it is awaited until FourHours shows, for up to 10
        // s.
        val after = withTimeout(10_000) {
            koin.get<SettingsViewModel>().settingsUiState.first { it.preferences.autoLockTime == AutoLockTime.FourHours }
        }.preferences
        assertTrue(after.clearClipboard != before.clearClipboard)
    }
}
