/*
 * Wraps the list of per-vault alert entries received under the vaults key, which is required and
 * must not be null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultAlertsResponse(@Json(name = "vaults") val vaults:
    List<VaultId2TenantVaultAlertsModel>) {
  companion object
}
