/*
 * Runs GetTagsUseCase, then DecryptTagsUseCase, returning early on a fetch error.
 */
package com.priridor.c2.password.core.domain.tag

import com.priridor.c2.password.core.domain.tag.decrypt.DecryptTagsUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result

class RefreshTagsUseCase(
    private val decryptTagsUseCase: DecryptTagsUseCase,
    private val getTagsUseCase: GetTagsUseCase,
) {
    suspend operator fun invoke(): C2Result<Unit> {
        getTagsUseCase().let {
            // takeIf yields the error itself or null on success, so the elvis runs decryption only
            // after a successful fetch.
            return it.takeIf { it is C2Result.Error }
                ?: decryptTagsUseCase()
        }
    }
}
