/*
 * A single ignore-alert entry of three required strings, sent as alert_type, cipher_id_hash and
 * encryption_key_id.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatchIgnoreAlertModel(
    @Json(name = "alert_type")
    val alertType: String,

    @Json(name = "cipher_id_hash")
    val cipherIdHash: String,

    @Json(name = "encryption_key_id")
    val encryptionKeyId: String
) {
    companion object
}
