/*
 * Brings local data up to date in dependent stages: the account first, then the plus key and
 * vaults in parallel, then ciphers and tags in parallel, then alerts. A lazy mode runs the same
 * staged order over decrypt use cases and schedules a full refresh in the background. Each stage
 * returns the first error it sees and skips the later stages. Full refreshes share one file-level
 * mutex, so they never overlap.
 */
package com.priridor.c2.password.core.domain

import com.priridor.c2.password.core.domain.account.RefreshAccountUseCase
import com.priridor.c2.password.core.domain.alert.RefreshAlertsUseCase
import com.priridor.c2.password.core.domain.alert.decrypt.DecryptAlertsUseCase
import com.priridor.c2.password.core.domain.cipher.RefreshCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.decrypt.DecryptCiphersUseCase
import com.priridor.c2.password.core.domain.pluskey.DecryptPlusKeyUseCase
import com.priridor.c2.password.core.domain.pluskey.RefreshPlusKeyUseCase
import com.priridor.c2.password.core.domain.tag.RefreshTagsUseCase
import com.priridor.c2.password.core.domain.tag.decrypt.DecryptTagsUseCase
import com.priridor.c2.password.core.domain.vault.RefreshVaultsUseCase
import com.priridor.c2.password.core.domain.vault.decrypt.DecryptVaultsUseCase
import com.zalvono.c2.password.core.common.awaitAllTyped
import com.zalvono.c2.password.core.common.strategy.C2Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The mutex is top-level, so every RefreshUseCase instance shares it and a second normalRefresh
 * suspends until the first finishes. Mutex is not reentrant, so calling normalRefresh while
 * holding it would suspend forever.
 */
private val mutex = Mutex()

class RefreshUseCase(
    private val decryptAlertsUseCase: DecryptAlertsUseCase,
    private val decryptCiphersUseCase: DecryptCiphersUseCase,
    private val decryptPlusKeyUseCase: DecryptPlusKeyUseCase,
    private val decryptTagsUseCase: DecryptTagsUseCase,
    private val decryptVaultsUseCase: DecryptVaultsUseCase,
    private val refreshAccountUseCase: RefreshAccountUseCase,
    private val refreshAlertsUseCase: RefreshAlertsUseCase,
    private val refreshCiphersUseCase: RefreshCiphersUseCase,
    private val refreshPlusKeyUseCase: RefreshPlusKeyUseCase,
    private val refreshTagsUseCase: RefreshTagsUseCase,
    private val refreshVaultsUseCase: RefreshVaultsUseCase
) {
    /**
     * @param lazily = true
     * Decrypt the stored data and return that result; a normal refresh then runs in the background.
     * If decrypting fails, a normal refresh is done instead.
     * @param lazily = false
     * Do a normal refresh.
     */
    suspend operator fun invoke(lazily: Boolean = false): C2Result<Unit> {
        if (!lazily) {
            return normalRefresh()
        } else {
            // lazyRefresh takes no lock, so it can run while a full refresh holds the mutex.
            val result = lazyRefresh()
            if (result is C2Result.Error) {
                return normalRefresh()
            } else {
                // The launch uses a fresh scope not tied to the caller, so the refresh outlives
                // this call and its result is discarded. The caller receives the lazy result at
                // once.
                CoroutineScope(Dispatchers.IO).launch {
                    normalRefresh()
                }
                return result
            }
        }
    }

    internal suspend fun normalRefresh(): C2Result<Unit> {
        return mutex.withLock {
            // coroutineScope lets the nested run blocks exit early via return@coroutineScope and
            // waits for every async child before returning.
            coroutineScope {
                // The account refresh runs alone; on error, no key, vault, cipher, tag or alert
                // refresh starts.
                val result = refreshAccountUseCase()
                if (result is C2Result.Error) {
                    return@coroutineScope result
                }

                awaitAllTyped(
                    async { refreshPlusKeyUseCase() }, // wait for refreshing key
                    async { refreshVaultsUseCase() }).run { // wait for refreshing vaults

                    // Results are checked key first, so when both fail the key error is the one
                    // returned.
                    if (first is C2Result.Error) {
                        return@coroutineScope first
                    }
                    if (second is C2Result.Error) {
                        return@coroutineScope second
                    }

                    // Wait for loading ciphers and tags
                    awaitAllTyped(
                        async { refreshCiphersUseCase() },
                        async { refreshTagsUseCase() }).run {

                        // Ciphers and tags start only after both key and vaults succeeded; if both
                        // fail, the cipher error wins.
                        if (first is C2Result.Error) {
                            return@coroutineScope first
                        }
                        if (second is C2Result.Error) {
                            return@coroutineScope second
                        }

                        // Wait for loading alerts
                        refreshAlertsUseCase().also {
                            // Alerts run last and alone, after ciphers and tags succeeded.
                            if (it is C2Result.Error) {
                                return@coroutineScope it
                            }
                        }
                    }
                }

                // Reached only when every stage succeeded.
                C2Result.success()
            }
        }
    }

    // Mirrors normalRefresh with decrypt use cases in place of refresh ones, but has no account
    // stage and takes no mutex.
    private suspend fun lazyRefresh(): C2Result<Unit> {
        return coroutineScope {
            awaitAllTyped(
                async { decryptPlusKeyUseCase() }, // wait for decrypting key
                async { decryptVaultsUseCase() }).run { // wait for decrypting vaults
                // If both the key and vault decryption fail, the key error is returned.
                if (first is C2Result.Error) {
                    return@coroutineScope first
                }
                if (second is C2Result.Error) {
                    return@coroutineScope second
                }

                // Wait for decrypting ciphers and tags
                awaitAllTyped(
                    async { decryptCiphersUseCase() },
                    async { decryptTagsUseCase() }).run {

                    // Cipher and tag decryption start only after both the key and the vaults
                    // decrypted successfully.
                    if (first is C2Result.Error) {
                        return@coroutineScope first
                    }
                    if (second is C2Result.Error) {
                        return@coroutineScope second
                    }

                    // Wait for decrypting alerts
                    decryptAlertsUseCase().also {
                        if (it is C2Result.Error) {
                            return@coroutineScope it
                        }
                    }
                }
            }

            // Success here makes invoke return early and leave the full refresh to the background
            // job.
            return@coroutineScope C2Result.success()
        }
    }
}
