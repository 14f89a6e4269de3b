package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 修改指定 Cipher Tag
 */
@JsonClass(generateAdapter = true)
data class PutCipherTagByIdv1Body(
    /**
     * 用於 tag 的顯示顏色
     */
    @Json(name = "color") val color: TagColorEnum? = null,
    /**
     * 用於紀錄 tag 設定
     */
    @Json(name = "data") val data: String,
    /**
     * 對應 data 欄位加密金鑰的 ID
     */
    @Json(name = "encryption_key_id") val encryptionKeyId: String
) {
    /**
     * The empty companion lets functions be attached to the type as companion extensions.
     */
    companion object
}
