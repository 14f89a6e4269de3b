/*
 * Carries the whole failed reply so callers can read its error fields.
 */
package com.zalvono.c2.password.core.network.sns

class SnsOperationException(val response: SnsResponseCommon) : Exception()
