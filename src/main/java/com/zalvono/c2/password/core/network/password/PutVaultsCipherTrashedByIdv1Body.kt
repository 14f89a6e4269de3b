/*
 * Data holding a required trashed flag and an optional cipherLastModifiedAt, each mapped to a
 * snake_case JSON key. The optional field defaults to null when the JSON omits it.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PutVaultsCipherTrashedByIdv1Body(
        @Json(name = "cipher_last_modified_at")
        @get:JvmName("getCipherLastModifiedAt")
        public val cipherLastModifiedAt: Long? = null,
        @Json(name = "trashed")
        @get:JvmName("getTrashed")
        public val trashed: Boolean,
) {
    public companion object {
    }
}
