/*
 * Reaches the vault, sets the Robolectric BiometricManager shadow to authenticate with a strong
 * biometric, and locks the app. The biometrics state must read false until the preference is
 * turned on and true after it. An unlock with biometrics must then succeed, and the lock
 * repository must report unlocked.
 */
package com.zalvono.c2.password.auth.business

import android.hardware.biometrics.BiometricManager
import androidx.test.core.app.ApplicationProvider
import com.priridor.c2.password.core.domain.GetBiometricsStateUseCase
import com.priridor.c2.password.core.domain.lock.UnlockAndRefreshUseCase
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.lock.repository.LockRepository
import com.zalvono.c2.password.data.lock.usecase.LockUseCase
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/**
 * With a biometric enrolled (the host's BiometricManager) and biometrics turned on, a locked vault opens with the
 * key the device kept from the last unlock, not the encryption key. The prompt's success is the host's part.
 */
class BiometricUnlockTest : SignInHost() {
    @Test
    fun lockedVaultOpensWithBiometricsOnceTurnedOn() {
        launched { toVault() }
        val koin = GlobalContext.get()
        val manager = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(BiometricManager::class.java)
        // Shadow.extract returns the shadow behind the application's system service, so the app's
        // own getSystemService lookups see these settings.
        Shadow.extract<ShadowBiometricManager>(manager).run { setCanAuthenticate(true); setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG) }
        runBlocking {
            koin.get<LockUseCase>()()
            // This check shows that a usable biometric alone leaves the state off; only the
            // preference change below turns it on.
            assertFalse(koin.get<GetBiometricsStateUseCase>()().first())
            koin.get<PreferencesRepository>().updatePreferences { it.copy(biometricsEnabled = true) }
            assertTrue(koin.get<GetBiometricsStateUseCase>()().first())
            assertTrue(koin.get<UnlockAndRefreshUseCase>().withBiometrics() is C2Result.Success)
            assertTrue(koin.get<LockRepository>().isUnlocked.first())
        }
    }
}
