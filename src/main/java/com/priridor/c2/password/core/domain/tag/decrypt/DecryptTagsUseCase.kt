/*
 * Runs personal and shared tag decryption concurrently in one coroutineScope, waits for both and
 * folds them into one result.
 */
package com.priridor.c2.password.core.domain.tag.decrypt

import com.zalvono.c2.password.core.common.awaitAllTyped
import com.zalvono.c2.password.core.common.strategy.C2Result
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class DecryptTagsUseCase(
    val decryptPersonalTagsUseCase: DecryptPersonalTagsUseCase,
    val decryptSharedTagsUseCase: DecryptSharedTagsUseCase
) {
    suspend operator fun invoke(): C2Result<Unit> {
        return coroutineScope {
            // Both async blocks start before any await, so the two use cases run at the same time;
            // an exception in either cancels the scope.
            val personalTagsUseCaseDeferred = async { decryptPersonalTagsUseCase() }
            val sharedTagsUseCaseDeferred = async { decryptSharedTagsUseCase() }
            val rs = awaitAllTyped(personalTagsUseCaseDeferred, sharedTagsUseCaseDeferred)
            val (personalTagsResult, sharedTagsResult) = rs
            // Personal errors are checked first, so when both fail only the personal error is
            // returned.
            if (personalTagsResult is C2Result.Error) {
                return@coroutineScope personalTagsResult
            }
            if (sharedTagsResult is C2Result.Error) {
                return@coroutineScope sharedTagsResult
            }
            // Success is returned only when neither result is an Error.
            C2Result.success()
        }
    }
}
