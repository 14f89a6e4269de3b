/*
 * Decrypts the personal, shared and tenant vault ciphers and initialises shared ciphers as four
 * concurrent child jobs, then folds their four results into one C2Result. The jobs start together
 * and none waits on another here, so the caller receives at most one error even when several steps
 * fail.
 */
package com.priridor.c2.password.core.domain.cipher.decrypt

import com.priridor.c2.password.core.domain.cipher.share.InitSharedCiphersUseCase
import com.zalvono.c2.password.core.common.awaitAllTyped
import com.zalvono.c2.password.core.common.strategy.C2Result
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class DecryptCiphersUseCase(
    private val decryptMyVaultCiphersUseCase: DecryptMyVaultCiphersUseCase,
    private val decryptSharedVaultCiphersUseCase: DecryptSharedVaultCiphersUseCase,
    private val decryptTenantVaultCiphersUseCase: DecryptTenantVaultCiphersUseCase,
    private val initSharedCiphersUseCase: InitSharedCiphersUseCase,
) {

    /**
     * Runs all decryption steps concurrently and returns the first error,
     * checked in a fixed order, or success if none failed.
     */
    suspend operator fun invoke(): C2Result<Unit> {
        // coroutineScope returns only after every async child finishes; if a child throws rather
        // than returning an error result, the scope cancels the other children and rethrows.
        return coroutineScope {
            val myVaultDecryptDeferred = async { decryptMyVaultCiphersUseCase() }
            val sharedVaultDecryptDeferred = async { decryptSharedVaultCiphersUseCase() }
            val tenantVaultDecryptDeferred = async { decryptTenantVaultCiphersUseCase() }
            val initSharedDeferred = async { initSharedCiphersUseCase() }
            val (myVaultResult, sharedVaultResult, tenantVaultResult, initSharedResult) = awaitAllTyped(
                myVaultDecryptDeferred,
                sharedVaultDecryptDeferred,
                tenantVaultDecryptDeferred,
                initSharedDeferred,
            )
            // Example: if both the shared vault step and the init step fail, the shared vault
            // error is returned and the init error is dropped.
            when {
                myVaultResult is C2Result.Error -> myVaultResult
                sharedVaultResult is C2Result.Error -> sharedVaultResult
                tenantVaultResult is C2Result.Error -> tenantVaultResult
                initSharedResult is C2Result.Error -> initSharedResult
                else -> C2Result.success()
            }
        }
    }
}
