/*
 * Passes search log reads, adds and clears straight to the local data source and returns its Flow
 * and C2Result values unchanged.
 */
package com.zalvono.c2.password.data.searchlog.repository

import com.zalvono.c2.password.core.common.LocalRepository
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.searchlog.datasource.LocalSearchLogDataSource
import kotlinx.coroutines.flow.Flow

class SearchLogRepository(
    override val localDataSource: LocalSearchLogDataSource
) : LocalRepository {

    /**
     * The data source is asked for this Flow once, when the repository is built, and every
     * collector then uses that same Flow.
     */
    val searchLogs: Flow<List<String>> = localDataSource.getSearchLogs()

    suspend fun addSearchLog(cipherId: String): C2Result<Unit> {
        return localDataSource.addSearchLog(cipherId)
    }

    suspend fun clear(): C2Result<Unit> {
        return localDataSource.clear()
    }
}
