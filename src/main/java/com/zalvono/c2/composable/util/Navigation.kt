/*
 * Appends a query argument placeholder, using "?" first and "&" afterwards.
 */
package com.zalvono.c2.composable.util

fun String.withArg(arg: String): String =
    if (contains("?")) "$this&$arg={$arg}" else "$this?$arg={$arg}"
