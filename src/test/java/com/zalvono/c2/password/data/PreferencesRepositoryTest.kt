/*
 * Checks that a changed auto-lock time outlives the repository instance that wrote it, starting
 * from the signed-in Koin that signedInKoin builds. Koin is stopped after each test so that the
 * next Application start can begin it again.
 */
package com.zalvono.c2.password.data

import com.zalvono.c2.password.data.preferences.model.AutoLockTime
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesRepositoryTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun keepsAChangedAutoLockTime() = runBlocking {
        val koin = signedInKoin()
        // The first read must see the default, so that the later OneHour can only come from the
        // write.
        assertEquals(AutoLockTime.FifteenMinutes, koin.get<PreferencesRepository>().preferences.first().autoLockTime)
        koin.get<PreferencesRepository>().updatePreferences { it.copy(autoLockTime = AutoLockTime.OneHour) }
        // A new repository (a factory) reads what the store kept.
        assertEquals(AutoLockTime.OneHour, koin.get<PreferencesRepository>().preferences.first().autoLockTime)
    }
}
