/*
 * Data with a required list of ids, a required trashed flag and an optional
 * cipherLastModifiedAtList, each mapped to a snake_case JSON key. Only the optional list has a
 * default (null), so it is the only one the JSON may omit.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PutVaultsCiphersTrashedV1Body(
        @Json(name = "cipher_last_modified_at_list")
        @get:JvmName("getCipherLastModifiedAtList")
        public val cipherLastModifiedAtList: List<Long>? = null,
        @Json(name = "ids")
        @get:JvmName("getIds")
        public val ids: List<String>,
        @Json(name = "trashed")
        @get:JvmName("getTrashed")
        public val trashed: Boolean,
) {
    public companion object
}
