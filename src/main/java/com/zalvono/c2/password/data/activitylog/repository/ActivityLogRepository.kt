/*
 * Joins a local store of pending activity logs with a remote sender. Callers observe the local
 * list as a flow, write a full list back, send a batch upstream and clear the local copy. Each
 * operation delegates to one data source and returns its C2Result unchanged.
 */
package com.zalvono.c2.password.data.activitylog.repository

import com.zalvono.c2.password.core.common.LocalRepository
import com.zalvono.c2.password.core.common.RemoteRepository
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.activitylog.datasource.local.LocalActivityLogDataSource
import com.zalvono.c2.password.data.activitylog.datasource.remote.RemoteActivityLogDataSource
import com.zalvono.c2.password.data.activitylog.model.ActivityLog
import kotlinx.coroutines.flow.Flow
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ActivityLogRepository(
    override val localDataSource: LocalActivityLogDataSource,
    override val remoteDataSource: RemoteActivityLogDataSource,
) : LocalRepository, RemoteRepository {
    companion object {
        /**
         * Sets the minimum gap between two autofill logs for the same cipher;
         * AddActivityLogUseCase compares it in whole seconds, that is 10.
         */
        val AUTOFILL_LOG_COOLDOWN = 10.toDuration(DurationUnit.SECONDS)
    }

    val activityLogs: Flow<List<ActivityLog>> = localDataSource.activityLogs

    /**
     * AddActivityLogUseCase passes the full list here, existing entries plus the new one.
     */
    suspend fun updateLocal(activityLogs: List<ActivityLog>): C2Result<Unit> = localDataSource.updateActivityLogs(activityLogs)

    suspend fun send(activityLogs: List<ActivityLog>): C2Result<Unit> = remoteDataSource.sendActivityLogs(activityLogs)

    suspend fun clear(): C2Result<Unit> = localDataSource.clear()
}
