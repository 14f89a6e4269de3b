/*
 * Refreshes vaults by fetching them first and decrypting them only after a successful fetch.
 */
package com.priridor.c2.password.core.domain.vault

import com.priridor.c2.password.core.domain.vault.decrypt.DecryptVaultsUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result

class RefreshVaultsUseCase(
    private val getVaultsUseCase: GetVaultsUseCase,
    private val decryptVaultsUseCase: DecryptVaultsUseCase
) {
    suspend operator fun invoke(): C2Result<Unit> {
        // A fetch error is returned as is, and decryption is skipped.
        getVaultsUseCase().onError {
            return it;
        }

        return decryptVaultsUseCase()
    }
}
