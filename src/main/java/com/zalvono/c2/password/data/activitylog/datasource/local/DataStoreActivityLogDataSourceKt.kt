/*
 * Caps how many activity logs one session's saved list holds.
 */
@file:JvmName("DataStoreActivityLogDataSourceKt")

package com.zalvono.c2.password.data.activitylog.datasource.local

const val USER_MAX_LOG_COUNT = 1000
