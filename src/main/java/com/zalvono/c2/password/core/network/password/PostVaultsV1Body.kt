/*
 * Holds three required string fields, each mapped by @Json to its snake_case key in a
 * Moshi-serialized JSON object.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostVaultsV1Body(
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    @Json(name = "owner_name")
    val ownerName: String,
    @Json(name = "vault_key")
    val vaultKey: String
) {
    companion object
}
