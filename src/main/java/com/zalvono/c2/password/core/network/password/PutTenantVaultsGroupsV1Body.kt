/*
 * Holds the single required groups list of a request body, which a generated Moshi adapter maps to
 * the JSON key of the same name.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Update multiple tenant vault groups.
 */
@JsonClass(generateAdapter = true)
public data class PutTenantVaultsGroupsV1Body(
    @Json(name = "groups")
    public val groups: List<UpdateTenantVaultGroupModel>,
) {
    public companion object
}
