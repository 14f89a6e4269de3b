/*
 * Gives access to the stored install referrer URL. Each suspend call passes straight to the
 * injected LocalReferrerDataSource and returns its C2Result unchanged.
 */
package com.zalvono.c2.password.data.referrer.repository

import com.zalvono.c2.password.core.common.LocalRepository
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.referrer.datasource.LocalReferrerDataSource

class ReferrerRepository(
    override val localDataSource: LocalReferrerDataSource
) : LocalRepository {
    suspend fun getReferrerUrl(): C2Result<String> {
        return localDataSource.getReferrerUrl()
    }

    /**
     * ReferrerService calls this once the install referrer connection succeeds.
     */
    suspend fun updateReferrerUrl(referrerUrl: String): C2Result<Unit> {
        return localDataSource.updateReferrerUrl(referrerUrl)
    }

    suspend fun clear(): C2Result<Unit> {
        return localDataSource.clear()
    }
}
