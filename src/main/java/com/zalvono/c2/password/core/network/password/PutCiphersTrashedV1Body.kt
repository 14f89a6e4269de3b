/*
 * Moshi-mapped request body with a required list of ids, a required trashed flag and an optional
 * Long list that defaults to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutCiphersTrashedV1Body(
    @Json(name = "cipher_last_modified_at_list") val cipherLastModifiedAtList: List<Long>? = null,
    @Json(name = "ids") val ids: List<String>,
    /** `True` is trashed, `false` is not trashed */
    @Json(name = "trashed") val trashed: Boolean,
) {

    companion object
}
