/*
 * Keeps a local copy of the TOTP domain list and refreshes it from the remote source once that
 * copy is a day old or older. getTotp reads the local copy first and goes to the remote only when
 * the local read fails or is stale. A successful remote result is written back locally before it
 * is returned. getLocalTotp only ever reads the local copy.
 */
package com.zalvono.c2.password.data.totp.repository

import com.zalvono.c2.password.core.common.LocalRepository
import com.zalvono.c2.password.core.common.RemoteRepository
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.totp.datasource.local.LocalTotpDataSource
import com.zalvono.c2.password.data.totp.datasource.remote.RemoteTotpDataSource
import com.zalvono.c2.password.data.totp.model.TotpData
import kotlinx.coroutines.runBlocking
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class TotpRepository(
    override val localDataSource: LocalTotpDataSource,
    override val remoteDataSource: RemoteTotpDataSource
) : LocalRepository, RemoteRepository {

    companion object {
        private val UPDATE_INTERVAL = 1.toDuration(DurationUnit.DAYS)
    }

    suspend fun getTotp(): C2Result<TotpData> {
        // Serve the local copy while it is younger than UPDATE_INTERVAL
        val localResult = localDataSource.getTotp()
        // Example: updatedAt 25 hours ago gives 90,000,000 ms, which is not below 86,400,000, so
        // the remote is queried.
        if (localResult is C2Result.Success && (System.currentTimeMillis() - localResult.data.updatedAt < UPDATE_INTERVAL.inWholeMilliseconds)) {
            return localResult
        }
        val remoteResult = remoteDataSource.getTotp()
        if (remoteResult is C2Result.Success) {
            localDataSource.updateTotp(remoteResult.data)
            return remoteResult
        }
        // The remote failed, so return the local result, which may be stale data or the local
        // error.
        return localResult
    }

    fun getLocalTotp(): C2Result<TotpData> {
        // Blocks the calling thread so that non-suspending callers can read the local copy; it
        // never contacts the remote.
        return runBlocking {
            localDataSource.getTotp()
        }
    }

    suspend fun clear(): C2Result<Unit> {
        return localDataSource.clear()
    }

}
