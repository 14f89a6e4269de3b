/*
 * Stores a session's activity logs as a single JSON string in a preferences DataStore. Reads
 * decode that string into ActivityLogs as a flow, and writes replace it in full. Writes run inside
 * safeAccess, which produces a C2Result.
 */
package com.zalvono.c2.password.data.activitylog.datasource.local

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.datastore.activityLogDataStore
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.activitylog.model.ActivityLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DataStoreActivityLogDataSource(
    session: Session,
    context: Context,
) : LocalActivityLogDataSource, DataStoreDataSource {

    private val dataStore = context.activityLogDataStore

    @VisibleForTesting
    val activityLogsKey = stringPreferencesKey("${session.id}_activity_logs")

    override val activityLogs: Flow<List<ActivityLog>> = dataStore.data.map {
        it[activityLogsKey]?.run {
            // A missing key yields an empty list, while JSON that decodes to null throws through
            // !!.
            moshiSingleton.adapter(ActivityLogs::class.java).fromJson(this)!!.logs
        } ?: emptyList()
    }

    override suspend fun updateActivityLogs(logs: List<ActivityLog>): C2Result<Unit> = safeAccess {
        // Only the last USER_MAX_LOG_COUNT entries are written, so 1005 logs keep the last 1000
        // and drop the first five.
        dataStore.edit {
            // Check and remove logs that exceed maximum limit.
            it[activityLogsKey] = moshiSingleton.adapter(ActivityLogs::class.java).toJson(
                ActivityLogs(logs = logs.takeLast(USER_MAX_LOG_COUNT))
            )
        }
    }

    override suspend fun clear(): C2Result<Unit> = safeAccess {
        dataStore.edit {
            // This removes every key in the store, not only this session's key.
            it.clear()
        }
    }
}
