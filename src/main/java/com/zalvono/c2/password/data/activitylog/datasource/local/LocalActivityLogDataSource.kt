/*
 * Sets the local contract for activity logs: a flow of the current list, a full-list replace, and
 * a clear, with the writes returning C2Result.
 */
package com.zalvono.c2.password.data.activitylog.datasource.local

import com.zalvono.c2.password.core.common.LocalDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.activitylog.model.ActivityLog
import kotlinx.coroutines.flow.Flow

interface LocalActivityLogDataSource : LocalDataSource {
    val activityLogs: Flow<List<ActivityLog>>
    suspend fun updateActivityLogs(logs: List<ActivityLog>): C2Result<Unit>
    suspend fun clear(): C2Result<Unit>
}
