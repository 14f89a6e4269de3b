package com.zalvono.c2.password.core.model.exception

/**
 * For sharing-related exceptions.
 */
class PreSharedKeyNotFoundException(val type: PreSharedKeyNotFoundType) : Exception()
