/*
 * Starts three tagModelRepository fetches concurrently, waits for all of them, and reduces their
 * results to one C2Result<Unit> that carries only success or the first error.
 */
package com.priridor.c2.password.core.domain.tag

import com.zalvono.c2.password.core.common.awaitAllTyped
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.tag.repository.TagModelRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class GetTagsUseCase(
    private val tagModelRepository: TagModelRepository,
) {
    suspend operator fun invoke(): C2Result<Unit> {
        return coroutineScope {
            // All three async calls start before any await, so the fetches overlap; an exception
            // thrown in one cancels the whole coroutineScope.
            val defGetTagModels = async { tagModelRepository.getTagModels() }
            val defGetPlusSharedTagModels = async { tagModelRepository.getPlusSharedTagModels() }
            val defGetTenantSharedTagModels = async { tagModelRepository.getTenantSharedTagModels() }
            val (res0, res1, res2) = awaitAllTyped(
                defGetTagModels,
                defGetPlusSharedTagModels,
                defGetTenantSharedTagModels
            )

            // Errors are checked in a fixed order, so if several fail, the getTagModels error
            // wins; fetched values are discarded here.
            if (res0 is C2Result.Error) return@coroutineScope res0
            if (res1 is C2Result.Error) return@coroutineScope res1
            if (res2 is C2Result.Error) return@coroutineScope res2
            C2Result.success()
        }
    }
}
