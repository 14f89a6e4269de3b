/*
 * Holds AES and RSA key id lists plus an optional pre-shared key id; only pre_shared_key may be
 * absent.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GetKeySetIdListResponse(
    @Json(name = "aes_key_ids")
    public val aesKeyIds: List<String>,
    @Json(name = "pre_shared_key")
    public val preSharedKey: PreSharedKeyId? = null,
    @Json(name = "rsa_key_ids")
    public val rsaKeyIds: List<String>,
) {
    public companion object
}
