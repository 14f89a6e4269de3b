/*
 * Puts pending ciphers into the cipher repository before block runs. If block returns an error,
 * the repository is rolled back to its prior snapshot.
 */
package com.priridor.c2.password.core.domain.cipher

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository

class StageCiphersUseCase(
    private val cipherRepository: CipherRepository
) {
    suspend operator fun <R> invoke(
        ciphers: List<Cipher>,
        block: suspend () -> C2Result<R>
    ): C2Result<R> {
        // Snapshot of the repository's current id-keyed map, kept for rollback.
        val lastVal = cipherRepository.getCiphers().value

        // 將欲交易的密碼優先放到cipherRepository
        val updateCiphers = ciphers.associateBy { it.id }
        // Map plus lets staged ciphers replace entries with the same id. For example, {a, b} plus
        // {b', c} gives {a, b', c}.
        cipherRepository.updateCiphers((lastVal + updateCiphers).values.toList())

        // 執行交易
        return when(val result = block()) {
            is C2Result.Success -> { result }
            is C2Result.Error -> {
                // 如果失敗就還原cipherRepository
                cipherRepository.updateCiphers(lastVal.values.toList())
                // Rollback happens only on an Error result. An exception thrown by block skips it.
                result
            }
        }
    }
}
