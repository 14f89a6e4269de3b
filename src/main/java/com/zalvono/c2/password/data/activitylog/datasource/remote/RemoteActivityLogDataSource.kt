/*
 * Defines the remote contract for sending activity logs; sendActivityLogs returns a C2Result typed
 * to Unit, so callers get an outcome but no data.
 */
package com.zalvono.c2.password.data.activitylog.datasource.remote

import com.zalvono.c2.password.core.common.RemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.activitylog.model.ActivityLog

interface RemoteActivityLogDataSource : RemoteDataSource {

    suspend fun sendActivityLogs(
        logs: List<ActivityLog>,
    ): C2Result<Unit>

}
