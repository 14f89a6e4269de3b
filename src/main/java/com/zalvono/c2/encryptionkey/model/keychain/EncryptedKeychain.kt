/*
 * Holds an account's key sets and optional pre-shared key still in encrypted form, named for JSON
 * by the snake_case Json annotations; from builds one out of a verify response.
 */
package com.zalvono.c2.encryptionkey.model.keychain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.encryptionkey.api.AccountKeySetResponse
import com.zalvono.c2.encryptionkey.api.AccountVerifyResponse
import com.zalvono.c2.encryptionkey.api.C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId

@JsonClass(generateAdapter = true)
data class EncryptedKeychain(
    @Json(name = "key_set_list")
    val keySetList: List<AccountKeySetResponse>,
    @Json(name = "pre_shared_key")
    val preSharedKey: C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId?
) {
    companion object {
        /**
         * Takes both fields straight from the response; decryption happens later in decryptedWith.
         */
        fun from(raw: AccountVerifyResponse): EncryptedKeychain = EncryptedKeychain(
            keySetList = raw.keySetList,
            preSharedKey = raw.preSharedKey
        )
    }
}
