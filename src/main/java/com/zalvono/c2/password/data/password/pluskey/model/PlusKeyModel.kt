/*
 * Holds one plus key as its ids, AES key and RSA key pair strings, and Moshi generates its JSON
 * adapter.
 */
package com.zalvono.c2.password.data.password.pluskey.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlusKeyModel(
    val encryptionKeyId: String,
    val aesId: String,
    val aesKey: String,
    val rsaId: String,
    val rsaPubKey: String,
    val rsaPriKey: String,
)
