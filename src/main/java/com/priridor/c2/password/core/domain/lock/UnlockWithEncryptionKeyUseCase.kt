/*
 * Unlocks the account with a caller-supplied encryption key, choosing between offline and online
 * unlock and, when the account allows a key migration, running that migration before or after
 * unlocking. invoke reads the account once, then routes to a plain unlock, a foreground migration
 * or a background migration. While a migration path runs, isMigrating is held true and reset when
 * that path returns. Work after a fast offline success is launched on a separate IO scope, so
 * invoke can return before it finishes.
 */
package com.priridor.c2.password.core.domain.lock

import com.priridor.c2.password.core.domain.encryptionkey.MigrateEncryptionKeyUseCase
import com.zalvono.c2.encryptionkey.C2EncryptionKey
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.event.repository.EventRepository
import com.zalvono.c2.password.data.lock.repository.LockRepository
import com.zalvono.c2.password.data.lock.usecase.UnlockOfflineUseCase
import com.zalvono.c2.password.data.lock.usecase.UnlockOnlineUseCase

import java.security.GeneralSecurityException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class UnlockWithEncryptionKeyUseCase(
    private val c2EncryptionKey: C2EncryptionKey,
    private val accountRepository: AccountRepository,
    private val eventRepository: EventRepository,
    private val lockRepository: LockRepository,
    private val migrateEncryptionKeyUseCase: MigrateEncryptionKeyUseCase,
    private val unlockOfflineUseCase: UnlockOfflineUseCase,
    private val unlockOnlineUseCase: UnlockOnlineUseCase,
) {
    /**
     * Each access builds a fresh scope on the IO dispatcher, so launched jobs are not tied to the
     * caller and can outlive invoke.
     */
    val scope: CoroutineScope
        get() = CoroutineScope(Dispatchers.IO)

    suspend operator fun invoke(
        encryptionKey: String,
        lazily: Boolean = true
    ): C2Result<Unit> {
        // A missing account ends the call with an error before any unlock is tried.
        val account = accountRepository.account.first() ?: return C2Result.error("account not exists")
        if (account.encryptionKeyUser.migrationAvailable.not()) {
            return unlock(encryptionKey, lazily)
        }

        // migration mode detected.
        val isRecoveryKeyBroken = isRecoveryKeyBroken(encryptionKey)
        val isMigrationEnforced = account.encryptionKeyUser.migrationEnforced
        // Migration runs in the foreground if any one holds: the key cannot yield a recovery key,
        // migration is enforced, or there is no offline lock user to unlock against.
        val isQuickRunAvailable = isRecoveryKeyBroken || isMigrationEnforced ||
            lockRepository.getLockUser().first() == null // no offline lock user

        // flag the migration as running before it starts
        eventRepository.isMigrating.value = true
        return if (isQuickRunAvailable) {
            unlockWithForegroundMigration(encryptionKey, isMigrationEnforced)
                .also { eventRepository.isMigrating.value = false }
        } else {
            unlockWithBackgroundMigration(encryptionKey)
                .also { eventRepository.isMigrating.value = false }
        }
    }

    /**
     * With lazily true, a successful offline unlock is returned at once and the online unlock
     * follows in the background; if the offline unlock fails, the online unlock result is awaited
     * and returned instead.
     */
    private suspend fun unlock(encryptionKey: String, lazily: Boolean): C2Result<Unit> {
        if (lazily.not()) return unlockOnlineUseCase(encryptionKey)

        val lazyResult = unlockOfflineUseCase(encryptionKey)
        return if (lazyResult is C2Result.Success) {
            scope.launch { unlockOnlineUseCase(encryptionKey) }
            lazyResult
        } else {
            unlockOnlineUseCase(encryptionKey)
        }
    }

    private suspend fun unlockWithForegroundMigration(
        encryptionKey: String,
        isMigrationEnforced: Boolean
    ): C2Result<Unit> {
        val migrationResult = migrateEncryptionKeyUseCase(encryptionKey)
        // A failed migration is returned only when enforced; otherwise the caller still gets a
        // lazy unlock, so a key that cannot migrate does not block access.
        val recoveryKey = when (migrationResult) {
            is C2Result.Success -> migrationResult.data
            is C2Result.Error -> return if (isMigrationEnforced) migrationResult else unlock(encryptionKey, true)
        }

        // perform unlock and migration
        return unlockOnlineUseCase(encryptionKey)
            .onSuccess { recoveryKey?.let { eventRepository.showFixedRecoveryKey(it) } }
    }

    /**
     * The offline result is returned immediately; migration and the online unlock run only after
     * an offline success, in the background.
     */
    private suspend fun unlockWithBackgroundMigration(encryptionKey: String): C2Result<Unit> {
        // perform unlock and migration
        return unlockOfflineUseCase(encryptionKey)
            .onSuccess {
                scope.launch {
                    val migrationResult = migrateEncryptionKeyUseCase(encryptionKey)
                    if (migrationResult is C2Result.Success) {
                        val recoveryKey = (migrationResult as? C2Result.Success)?.data
                        recoveryKey?.let { eventRepository.showFixedRecoveryKey(it) }
                    }

                    // The online unlock runs whatever the migration's result, as the foreground
                    // path falls back to an unlock when a migration that is not enforced fails.
                    unlockOnlineUseCase(encryptionKey)
                }
            }
    }

    /**
     * Gives true only when getRecoveryKey throws a GeneralSecurityException; any other exception,
     * or success, gives false.
     */
    private suspend fun isRecoveryKeyBroken(encryptionKey: String) = try {
        c2EncryptionKey.getRecoveryKey(encryptionKey)
        false
    } catch (ex: Exception) {
        ex is GeneralSecurityException
    }
}
