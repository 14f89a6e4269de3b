/*
 * Contract for local storage of the referrer URL: fetch, replace and remove, each suspending and
 * reporting its outcome as a C2Result.
 */
package com.zalvono.c2.password.data.referrer.datasource

import com.zalvono.c2.password.core.common.LocalDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result

interface LocalReferrerDataSource : LocalDataSource {
    suspend fun getReferrerUrl(): C2Result<String>

    suspend fun updateReferrerUrl(referrerUrl: String): C2Result<Unit>

    suspend fun clear(): C2Result<Unit>
}
