/*
 * User whose key alias is the legacy alias if set, otherwise the id.
 */
package com.zalvono.c2.auth.model

data class AuthUser(
  val id: String,
  val token: String?,
  val legacyAuthKeyAlias: String? = null,
) {
  val authKeyAlias: String
    get() = legacyAuthKeyAlias ?: id
}
