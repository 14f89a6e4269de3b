/*
 * Converts the payload to a TimeVar whose second value is fromTime plus exp seconds in
 * milliseconds; for example, 1000 plus 300 s gives 301000.
 */
@file:JvmName("InvalidDateStringResponseDataKt")

package com.zalvono.c2.auth.model

import com.zalvono.c2.auth.interceptor.TimeVar
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal fun InvalidDateStringResponseData.toInvalidDateStringInfo(fromTime: Long): TimeVar {
  return TimeVar(
    `val`,
    fromTime + exp.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
  )
}
