/*
 * Marks a storage-full failure; parse maps a caught exception to one, or returns null when the
 * cause is something else.
 */
package com.zalvono.c2.password.core.model.exception

import java.io.FileNotFoundException

class NoMoreSpaceException : Exception() {

    companion object {
        /**
         * An existing instance is returned as is, and a FileNotFoundException counts only when its
         * message contains ENOSPC; a null message gives null.
         */
        fun parse(exception: Exception): NoMoreSpaceException? {
            return when (exception) {
                is NoMoreSpaceException -> {
                    exception
                }
                is FileNotFoundException -> {
                    val message = exception.message ?: return null
                    if (!message.contains("ENOSPC")) return null

                    NoMoreSpaceException()
                }
                else -> {
                    null
                }
            }
        }
    }
}
