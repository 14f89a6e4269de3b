/*
 * Wraps the log list so it serializes as one JSON object.
 */
package com.zalvono.c2.password.data.activitylog.datasource.local

import com.zalvono.c2.password.data.activitylog.model.ActivityLog

internal data class ActivityLogs(val logs: List<ActivityLog>)
