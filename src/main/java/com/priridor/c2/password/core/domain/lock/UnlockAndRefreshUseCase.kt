/*
 * Unlocks with an encryption key or with biometrics, then refreshes local data. Both entry points
 * share postUnlock, which runs only when the unlock did not return an error. After a successful
 * refresh, the vault-creation and pre-shared-key checks start on separate IO scopes. After a
 * failed refresh, lockAndClearUseCase runs.
 */
package com.priridor.c2.password.core.domain.lock

import com.priridor.c2.password.core.domain.RefreshUseCase
import com.priridor.c2.password.core.domain.encryptionkey.CheckPreSharedKeyUseCase
import com.priridor.c2.password.core.domain.vault.EnsureVaultCreatedUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.lock.usecase.UnlockWithBiometricsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Works as:
 * 1. unlock the lock.
 * 2. After unlocking, refresh the local data.
 */
class UnlockAndRefreshUseCase(
    private val checkPreSharedKeyUseCase: CheckPreSharedKeyUseCase,
    private val ensureVaultCreatedUseCase: EnsureVaultCreatedUseCase,
    private val lockAndClearUseCase: LockAndClearUseCase,
    private val refreshUseCase: RefreshUseCase,
    private val unlockWithBiometricsUseCase: UnlockWithBiometricsUseCase,
    private val unlockWithEncryptionKeyUseCase: UnlockWithEncryptionKeyUseCase,
) {

    /**
     * The lazily flag is passed unchanged to the key unlock and defaults to true.
     */
    suspend fun withEncryptionKey(encryptionKey: String, lazily: Boolean = true): C2Result<Unit> {
        val result = unlockWithEncryptionKeyUseCase(encryptionKey, lazily)
        // An unlock error is returned as is, so the refresh and the follow-up checks are skipped.
        if (result is C2Result.Error) return result
        return postUnlock()
    }

    suspend fun withBiometrics(): C2Result<Unit> {
        val result = unlockWithBiometricsUseCase()
        if (result is C2Result.Error) return result
        return postUnlock()
    }

    /**
     * The refresh is called with true, and callers get the result of the onSuccess/onError chain.
     */
    private suspend fun postUnlock(): C2Result<Unit> {
        return refreshUseCase(true)
            .onSuccess {
                // Both follow-up checks run in the background without blocking the unlock result.
                CoroutineScope(Dispatchers.IO).launch {
                    // Each launch uses its own new scope, so these checks are not cancelled with
                    // the caller and their outcomes are not reported back.
                    ensureVaultCreatedUseCase()
                }
                CoroutineScope(Dispatchers.IO).launch {
                    checkPreSharedKeyUseCase()
                }
            }.onError {
                // A refresh failure after a successful unlock triggers lockAndClearUseCase.
                lockAndClearUseCase()
            }
    }
}
