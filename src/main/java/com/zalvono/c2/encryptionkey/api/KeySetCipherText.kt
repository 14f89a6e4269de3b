package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Encrypted KeySet
 *
 * @property cipherText the encrypted KeySet
 * @property rsaKeyId Id of the keypair used to encrypt the keyset
 *
 * @suppress
 */
@JsonClass(generateAdapter = true)
data class KeySetCipherText(
    @Json(name = "cipher_text") val cipherText: String,
    @Json(name = "rsa_key_id") val rsaKeyId: String,
) {
    /**
     * An empty companion lets extension members be declared on KeySetCipherText's name.
     */
    companion object
}
