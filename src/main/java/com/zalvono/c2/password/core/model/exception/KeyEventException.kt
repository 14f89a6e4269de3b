/*
 * Carries a KeyEventType naming which encryption key change stopped the operation.
 */
package com.zalvono.c2.password.core.model.exception

class KeyEventException(val type: KeyEventType) : Exception()
