/*
 * Contract for sending an ErrorReport tagged with a caller-supplied id, with the outcome returned
 * as a C2Result.
 */
package com.zalvono.c2.password.data.error.datasource

import com.zalvono.c2.password.core.common.RemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.error.model.ErrorReport

interface ErrorReportDataSource : RemoteDataSource {
    suspend fun sendReport(id: String, report: ErrorReport): C2Result<Unit>
}
