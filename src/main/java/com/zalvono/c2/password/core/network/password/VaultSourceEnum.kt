/*
 * Lists the three vault sources, each read and written by Moshi under the lowercase name given in
 * its @Json annotation.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Vault Source
 *
 * Values: my_vault,plus_vault,tenant_vault
 */
@JsonClass(generateAdapter = false)
enum class VaultSourceEnum {
  @Json(name = "my_vault")
  MY_VAULT,
  @Json(name = "plus_vault")
  PLUS_VAULT,
  @Json(name = "tenant_vault")
  TENANT_VAULT;

  companion object
}
