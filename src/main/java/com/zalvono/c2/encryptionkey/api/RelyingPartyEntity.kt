/*
 * Holds a relying party's optional icon, id and name, each defaulting to null, with a
 * Moshi-generated JSON adapter.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RelyingPartyEntity(
    @Json(name="icon")
    val icon: String? = null,
    @Json(name="id")
    val id: String? = null,
    @Json(name="name")
    val name: String? = null
) {
    companion object
}
