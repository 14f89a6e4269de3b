/*
 * An exception signalling a cancelled login, with a default message that callers can override.
 */
package com.zalvono.c2.auth.model

class LoginCancellationException(
  override val message: String = "Login cancelled by user"
) : Exception()
