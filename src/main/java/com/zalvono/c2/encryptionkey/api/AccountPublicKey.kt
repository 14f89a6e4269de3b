/*
 * Pairs an account id with a public key set, read from account_id and public_key_set.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountPublicKey(
    @Json(name = "account_id") val accountId: String,
    @Json(name = "public_key_set") val publicKeySet: PublicKeySetResponse
) {
    companion object
}
