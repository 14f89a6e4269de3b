/*
 * Passes error reports for an account straight to the remote data source and returns its C2Result
 * unchanged, with no retry, caching or mapping.
 */
package com.zalvono.c2.password.data.error.repository

import com.zalvono.c2.password.core.common.RemoteRepository
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.error.datasource.ErrorReportDataSource
import com.zalvono.c2.password.data.error.model.ErrorReport

class ErrorReportRepository(override val remoteDataSource: ErrorReportDataSource) : RemoteRepository {
    suspend fun sendReport(accountId: String, report: ErrorReport): C2Result<Unit> {
        return remoteDataSource.sendReport(accountId, report)
    }
}
