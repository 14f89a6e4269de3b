package com.zalvono.c2.password.core.model.exception

/**
 * Exception used to indicate that the cipher has disappeared.
 */
class CipherDisappearedException(val context: CipherDisappearedContext) : Exception()
