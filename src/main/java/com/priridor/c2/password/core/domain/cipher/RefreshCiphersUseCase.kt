/*
 * Fetches the ciphers and then decrypts them, in that order. If the fetch fails, its error is
 * returned and decryption never runs. Otherwise the decryption result is returned unchanged.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.decrypt.DecryptCiphersUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result

class RefreshCiphersUseCase(
    private val decryptCiphersUseCase: DecryptCiphersUseCase,
    private val getCiphersUseCase: GetCiphersUseCase
) {
    suspend operator fun invoke(): C2Result<Unit> {
        val result = getCiphersUseCase()
        if (result is C2Result.Error) {
            return result
        }
        return decryptCiphersUseCase()
    }
}
