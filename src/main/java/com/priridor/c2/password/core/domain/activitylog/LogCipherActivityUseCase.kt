/*
 * Records password copy, reveal and autofill events for a cipher as activity logs. Each event
 * method hands its log type to tryAdd. tryAdd logs only when the cipher's vault, looked up in the
 * repository's current vault map, is a TenantVault. It then writes the log on a background IO
 * coroutine and returns at once.
 */
package com.priridor.c2.password.core.domain.activitylog

import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.network.password.ActivityLogTypeEnum
import com.zalvono.c2.password.data.activitylog.model.ActivityLog
import com.zalvono.c2.password.data.activitylog.usecase.AddActivityLogUseCase
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogCipherActivityUseCase(
    private val vaultRepository: VaultRepository,
    private val addActivityLogUseCase: AddActivityLogUseCase,
) {
    fun passwordCopied(cipher: Cipher) = tryAdd(cipher, ActivityLogTypeEnum.CIPHER_PASSWORD_COPIED)

    fun passwordRevealed(cipher: Cipher) =
        tryAdd(cipher, ActivityLogTypeEnum.CIPHER_PASSWORD_REVEALED)

    fun autofilled(cipher: Cipher) = tryAdd(cipher, ActivityLogTypeEnum.CIPHER_AUTOFILLED)

    private fun tryAdd(cipher: Cipher, type: ActivityLogTypeEnum) {
        // Nothing is logged if the vault map has no value yet or has no entry for the cipher's
        // vault id.
        vaultRepository.getVaults().value?.get(cipher.vaultId)?.let { vault ->
            if (vault !is TenantVault) return // only tenant vault ciphers are logged

            // A new scope for each call means the caller never waits for the write.
            CoroutineScope(Dispatchers.IO).launch {
                addActivityLogUseCase(ActivityLog(cipher.vaultId, cipher.id, type))
            }
        }
    }
}
