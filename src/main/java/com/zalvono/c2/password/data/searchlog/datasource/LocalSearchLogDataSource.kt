/*
 * Contract for a local search log: watch cipher ids as a Flow, add one id or clear them, with
 * writes returning C2Result.
 */
package com.zalvono.c2.password.data.searchlog.datasource

import com.zalvono.c2.password.core.common.LocalDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import kotlinx.coroutines.flow.Flow

interface LocalSearchLogDataSource : LocalDataSource {

    fun getSearchLogs(): Flow<List<String>>

    suspend fun addSearchLog(cipherId: String): C2Result<Unit>

    suspend fun clear(): C2Result<Unit>
}
