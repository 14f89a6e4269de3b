/*
 * Refreshes shared-cipher state in two strict steps: GetSharedCiphersUseCase runs first, and only
 * if it does not fail does InitSharedCiphersUseCase rebuild the combined map.
 */
package com.priridor.c2.password.core.domain.cipher.share

import com.zalvono.c2.password.core.common.strategy.C2Result
import kotlin.Unit

class RefreshSharedCiphersUseCase(
    private val getSharedCiphersUseCase: GetSharedCiphersUseCase,
    private val initSharedCiphersUseCase: InitSharedCiphersUseCase
) {

    suspend operator fun invoke(): C2Result<Unit> {
        val getSharedCiphersResult = getSharedCiphersUseCase()
        if (getSharedCiphersResult is C2Result.Error) return getSharedCiphersResult
        return initSharedCiphersUseCase()
    }
}
