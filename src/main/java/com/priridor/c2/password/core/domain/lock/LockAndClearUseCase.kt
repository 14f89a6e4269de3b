/*
 * Locks first and clears second; a failed lock returns its error at once, so the clear is skipped.
 */
package com.priridor.c2.password.core.domain.lock

import com.priridor.c2.password.core.domain.ClearUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.lock.usecase.LockUseCase

class LockAndClearUseCase(
    private val clearUseCase: ClearUseCase,
    private val lockUseCase: LockUseCase
) {
    suspend operator fun invoke(force: Boolean = false): C2Result<Unit> {
        val lockResult = lockUseCase.invoke(force)
        if (lockResult is C2Result.Error) {
            return lockResult
        }
        // The same force flag reaches both steps, and the clear's result becomes the overall
        // result.
        return clearUseCase.invoke(force)
    }
}
