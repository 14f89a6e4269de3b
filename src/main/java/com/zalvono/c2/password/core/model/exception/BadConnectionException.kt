/*
 * Wraps another exception and copies its stack trace, so traces show the source's call site.
 */
package com.zalvono.c2.password.core.model.exception

class BadConnectionException(
    val source: Exception
) : Exception() {
    init {
        stackTrace = source.stackTrace
    }
}
