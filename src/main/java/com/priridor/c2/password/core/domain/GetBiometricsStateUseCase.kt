/*
 * Emits whether biometric unlock is usable, recomputed each time the account, the lock user, the
 * preferences or the device biometric availability emits. combine produces its first value only
 * after all four flows have emitted at least once.
 */
package com.priridor.c2.password.core.domain

import android.content.Context
import com.zalvono.c2.password.core.common.getBiometricAvailability
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.lock.repository.LockRepository
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetBiometricsStateUseCase(
    private val context: Context,
    private val accountRepository: AccountRepository,
    private val lockRepository: LockRepository,
    private val preferencesRepository: PreferencesRepository,
) {
    operator fun invoke(): Flow<Boolean> {
        return combine(
            accountRepository.account,
            lockRepository.getLockUser(),
            preferencesRepository.getPreferences(),
            context.getBiometricAvailability(),
        ) { account, lockuser, preferences, biometricsAvailability ->
            val isMigrationEnforced = account?.encryptionKeyUser?.migrationEnforced == true

            // All four conditions must hold; for example, biometrics enabled in preferences with
            // no lock user yields false.
            !isMigrationEnforced && lockuser != null && preferences.biometricsEnabled && biometricsAvailability
        }
    }
}
