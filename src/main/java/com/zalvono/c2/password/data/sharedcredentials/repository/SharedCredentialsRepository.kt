/*
 * Serves shared credentials from the local cache while they are fresh, otherwise from the remote
 * source, and writes each successful remote result back into the cache. getSharedCredentials reads
 * local first and checks its updatedAt against a one-day window before falling back to remote.
 * clear only empties the local side.
 */
package com.zalvono.c2.password.data.sharedcredentials.repository

import com.zalvono.c2.password.core.common.LocalRepository
import com.zalvono.c2.password.core.common.RemoteRepository
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.sharedcredentials.datasource.local.LocalSharedCredentialsDataSource
import com.zalvono.c2.password.data.sharedcredentials.datasource.remote.RemoteSharedCredentialsDataSource
import com.zalvono.c2.password.data.sharedcredentials.model.SharedCredentialsData
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SharedCredentialsRepository(
    override val localDataSource: LocalSharedCredentialsDataSource,
    override val remoteDataSource: RemoteSharedCredentialsDataSource,
) : LocalRepository, RemoteRepository {

    companion object {
        /**
         * A cached Success younger than this is returned without a remote call; for example,
         * updatedAt 23 hours ago is fresh, while 25 hours ago triggers a fetch.
         */
        private val UPDATE_INTERVAL: Duration = 1.toDuration(DurationUnit.DAYS)
    }

    suspend fun getSharedCredentials(): C2Result<SharedCredentialsData> {
        // 1. Try to get data from local cache
        val localData = localDataSource.getSharedCredentials()
        if ((localData as? C2Result.Success)?.let {
                System.currentTimeMillis() - it.data.updatedAt < UPDATE_INTERVAL.inWholeMilliseconds
            } == true
        ) {
            return localData
        }

        // 2. Local data missing or stale: fetch from the remote source
        val remoteData = remoteDataSource.getSharedCredentials()
        return when (remoteData) {
            is C2Result.Success -> {
                // Refreshing the cache here lets calls within the next day skip the remote source.
                localDataSource.updateSharedCredentials(remoteData.data)
                remoteData
            }

            is C2Result.Error -> localData // If remote fails entirely, return local data (even if Error)
        }
    }

    suspend fun clear() = localDataSource.clear()
}
