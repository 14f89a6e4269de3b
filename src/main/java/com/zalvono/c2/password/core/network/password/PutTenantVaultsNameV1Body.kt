/*
 * Holds the five strings of a vault rename body, each mapped to a snake_case JSON key; none is
 * nullable or defaulted, so every key is required.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutTenantVaultsNameV1Body(
    @Json(name = "name")
    val name: String,
    @Json(name = "new_name_by_psk")
    val newNameByPsk: String,
    @Json(name = "new_name_encryption_key_id")
    val newNameEncryptionKeyId: String,
    @Json(name = "old_name_by_psk")
    val oldNameByPsk: String,
    @Json(name = "old_name_encryption_key_id")
    val oldNameEncryptionKeyId: String,
) {
    companion object
}
