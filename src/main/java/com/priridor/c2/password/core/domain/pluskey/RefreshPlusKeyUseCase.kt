/*
 * Refreshes the plus key by running the get use case, returning its error if it fails, and
 * otherwise returning the decrypt use case's result.
 */
package com.priridor.c2.password.core.domain.pluskey

import com.zalvono.c2.password.core.common.strategy.C2Result

class RefreshPlusKeyUseCase internal constructor(
    private val decryptPlusKeyUseCase: DecryptPlusKeyUseCase,
    private val getPlusKeyUseCase: GetPlusKeyUseCase
) {
    suspend operator fun invoke(): C2Result<Boolean> {
        val result = getPlusKeyUseCase()
        if (result is C2Result.Error) return result

        return decryptPlusKeyUseCase()
    }
}
