/*
 * Holds a vault's id, encryption key id and PSK name, plus lists of old names and old key ids.
 * Every property is required and non-null, and Moshi's generated adapter handles it.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultNameModel (
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "name_by_psk")
    val nameByPsk: String,
    @Json(name = "old_name_encryption_key_id_list")
    val oldNameEncryptionKeyIdList: List<String>,
    @Json(name = "old_names_by_psk")
    val oldNamesByPsk: List<String>
) {
    companion object
}
