/*
 * Sends activity logs to the password API. Each ActivityLog is copied field by field into a
 * ManualActivityLogModel, and the whole list is wrapped in one PostTenantLogsV1Body. That body
 * goes out as a single postTenantLogsV1 call inside passwordRequest, and the C2Result from
 * passwordRequest is returned as is.
 */
package com.zalvono.c2.password.data.activitylog.datasource.remote

import com.zalvono.c2.password.core.common.PasswordRemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.network.password.ManualActivityLogModel
import com.zalvono.c2.password.core.network.password.PasswordApi
import com.zalvono.c2.password.core.network.password.PostTenantLogsV1Body
import com.zalvono.c2.password.data.activitylog.model.ActivityLog

class PasswordActivityLogDataSource(
    private val passwordApi: PasswordApi,
) : RemoteActivityLogDataSource, PasswordRemoteDataSource {

    override suspend fun sendActivityLogs(
        logs: List<ActivityLog>,
    ): C2Result<Unit> = passwordRequest {
        // One request carries the whole batch. An empty list still builds a body, with an empty
        // logs list.
        passwordApi.postTenantLogsV1(
            PostTenantLogsV1Body(
                logs = logs.map {
                    // time is sent as createdAt, in input order.
                    ManualActivityLogModel(
                        cipherId = it.cipherId,
                        createdAt = it.time,
                        logType = it.type,
                        vaultId = it.vaultId
                    )
                },
            )
        )
    }

}
