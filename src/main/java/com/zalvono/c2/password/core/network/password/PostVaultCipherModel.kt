/*
 * Describes one cipher entry as a JSON object with snake_case keys. The two lists, the four
 * strings and tag_ids are required. cipherLastModifiedAt, dataVersion and oldCipherId default to
 * null when their keys are absent.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostVaultCipherModel(
    @Json(name = "addons_attachments")
    val addonsAttachments: List<PostAttachmentModel>,
    @Json(name = "attachments")
    val attachments: List<PostAttachmentModel>,
    @Json(name = "cipher_last_modified_at")
    val cipherLastModifiedAt: Long? = null,
    @Json(name = "data")
    val data: String,
    @Json(name = "data_version")
    val dataVersion: Long? = null,
    @Json(name = "meta")
    val meta: String,
    @Json(name = "old_cipher_id")
    val oldCipherId: String? = null,
    @Json(name = "tag_ids")
    val tagIds: List<String>,
    @Json(name = "type")
    val type: String,
    @Json(name = "vault_id")
    val vaultId: String
) {
    /**
     * Empty companion, which lets code declare extension members on
     * PostVaultCipherModel.Companion.
     */
    companion object
}
