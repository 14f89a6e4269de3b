package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 修改指定 Cipher 的 tag id
 */
@JsonClass(generateAdapter = true)
data class PutCipherTagIDsByIdv1Body(
    /**
     * 該 cipher 資料被修改的時間，結構是 int64 的時間戳
     */
    @Json(name = "cipher_last_modified_at") val cipherLastModifiedAt: Long? = null,
    @Json(name = "tag_ids") val tagIds: List<String>
) {
    /**
     * The empty companion lets functions be attached to the type as extensions.
     */
    companion object
}
