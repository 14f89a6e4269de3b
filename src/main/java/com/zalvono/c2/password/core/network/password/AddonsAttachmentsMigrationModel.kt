/*
 * Moshi-mapped JSON body carrying a list of PutAttachmentV2Model entries plus data, key, id and
 * encryption_key_id strings; only cipher_last_modified_at, data_version and meta may be absent,
 * and each of those defaults to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddonsAttachmentsMigrationModel(
    @Json(name = "addons_attachments") val addonsAttachments: List<PutAttachmentV2Model>,
    @Json(name = "cipher_last_modified_at") val cipherLastModifiedAt: Long? = null,
    @Json(name = "data") val data: String,
    @Json(name = "data_version") val dataVersion: Long? = null,
    @Json(name = "encryption_key_id") val encryptionKeyId: String,
    @Json(name = "id") val id: String,
    @Json(name = "key") val key: String,
    @Json(name = "meta") val meta: String? = null
) {
    companion object
}
