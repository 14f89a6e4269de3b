/*
 * Holds the sharing-version limit; check returns true for versions up to 0 and false above it,
 * without throwing.
 */
package com.zalvono.c2.password.core.model.exception

class SharingVersionNotSupportedException(version: Int) : Exception("Sharing version $version is not supported"){

    companion object{
        private const val CURRENT_VERSION = 0

        fun check(version: Int): Boolean{
            if (version > CURRENT_VERSION) return false
            return true
        }
    }
}
