/*
 * Adds a companion factory that converts an ErrorReport, a caller id and build info into the
 * request type sent by CoreErrorReportDataSource.
 */
@file:JvmName("ErrorReportKt")

package com.zalvono.c2.password.data.error.model

import com.zalvono.c2.password.core.model.BuildInfo
import com.zalvono.c2.password.core.network.core.ReqPostErrorReportV1

/**
 * Copies report fields one-to-one, nulls included. For example, buildType "release" and version
 * "1.2" give clientVersion "password-android-release-1.2".
 */
fun ReqPostErrorReportV1.Companion.from(
    id: String,
    buildInfo: BuildInfo,
    report: ErrorReport
) = ReqPostErrorReportV1(
    synouid = id,
    service = report.service,
    url = report.url,
    method = report.method,
    status = report.status,
    error = report.error,
    traceId = report.traceId,
    clientVersion = "password-android-${buildInfo.buildType}-${buildInfo.version}"
)

private const val UNKNOWN = "unknown"
