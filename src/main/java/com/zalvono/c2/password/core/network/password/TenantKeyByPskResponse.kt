/*
 * Response holding two required strings read from the JSON keys c2_user_pre_shared_key_id and
 * tenant_key_by_psk.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantKeyByPskResponse(
  @Json(name = "c2_user_pre_shared_key_id") val c2UserPreSharedKeyId: String,
  @Json(name = "tenant_key_by_psk") val tenantKeyByPsk: String
) {
  companion object
}
