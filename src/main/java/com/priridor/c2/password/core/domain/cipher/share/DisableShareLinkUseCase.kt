/*
 * Disables a share link by its code through the repository and starts a refresh of shared ciphers
 * only on success. The refresh runs in a new IO-dispatched scope, so invoke returns the disable
 * result without waiting for it.
 */
package com.priridor.c2.password.core.domain.cipher.share

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.cipher.model.share.ShareLink
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DisableShareLinkUseCase(
    private val cipherModelRepository: CipherModelRepository,
    val refreshSharedCiphersUseCase: RefreshSharedCiphersUseCase,
) {
    suspend operator fun invoke(link: ShareLink): C2Result<Unit> {
        return cipherModelRepository.disableShareLink(link.code).onSuccess {
            // Refresh in the background without delaying the result
            CoroutineScope(Dispatchers.IO).launch {
                refreshSharedCiphersUseCase()
            }
        }
    }
}
