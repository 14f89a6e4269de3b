/*
 * Formats an ISO local date-time string as a locale date in the device time zone.
 */
package com.zalvono.c2.composable.util

import java.text.DateFormat
import java.util.Date

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaInstant

/**
 * Input that cannot be parsed gives an empty string instead of throwing.
 */
fun String.toReadableDateString(): String = runCatching {
    LocalDateTime.parse(this)
        .toInstant(TimeZone.currentSystemDefault())
        .let { Date.from(it.toJavaInstant()) }
        .let { DateFormat.getDateInstance().format(it) }
}.getOrDefault("")
