/*
 * Sends an error report to the core API. It builds a ReqPostErrorReportV1 from the caller's id,
 * the injected build info and the report. The call runs inside safeRequest, so its outcome comes
 * back as a C2Result.
 */
package com.zalvono.c2.password.data.error.datasource

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.BuildInfo
import com.zalvono.c2.password.core.network.core.CoreDataSource
import com.zalvono.c2.password.core.network.core.ReqPostErrorReportV1
import com.zalvono.c2.password.data.error.model.ErrorReport
import com.zalvono.c2.password.data.error.model.from

class CoreErrorReportDataSource(
    private val buildInfo: BuildInfo,
    private val coreApi: CoreDataSource
) : ErrorReportDataSource {

    /**
     * The id is sent as the report's synouid field, not as a report identifier.
     */
    override suspend fun sendReport(id: String, report: ErrorReport): C2Result<Unit> {
        return safeRequest {
            // name is always passed as null. The body carries each report field plus a client
            // version string derived from buildInfo.
            coreApi.createErrorReport(
                name = null,
                body = ReqPostErrorReportV1.from(id, buildInfo, report)
            )
        }
    }
}
