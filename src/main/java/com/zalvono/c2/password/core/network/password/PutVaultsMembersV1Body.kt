/*
 * Carries a name and a permission as a two-key JSON object; both are required and are serialized
 * by the generated Moshi adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PutVaultsMembersV1Body(
    @Json(name = "name")
    public val name: String,
    @Json(name = "permission")
    public val permission: PutVaultsMembersV1BodyPermission,
) {
  public companion object
}
