/*
 * Exception whose message is a required non-null string given at construction.
 */
package com.zalvono.c2.crypto.exception

class AppKeyException(override val message: String) : Exception()
