/*
 * Holds the stored verify response text and rebuilds an AccountVerifyResponse from it by
 * decrypting it with AES-GCM under a given key, reading the result as UTF-8 and parsing that as
 * JSON with Moshi.
 */
package com.zalvono.c2.password.core.migration.history.v0002_lock

import androidx.annotation.VisibleForTesting

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.model.AesByteArray
import com.zalvono.c2.encryptionkey.api.AccountVerifyResponse
import com.zalvono.c2.password.core.model.moshi.moshiSingleton

import javax.crypto.SecretKey

import kotlin.text.Charsets

@VisibleForTesting
internal data class LockV0EncryptedVerifyResponse(val value: String) {
    /**
     * If fromJson returns null, as it does for the JSON text null, the !! step throws a
     * NullPointerException.
     */
    fun decryptWith(aesKey: SecretKey): AccountVerifyResponse =
        value
            .let { Crypto.decryptAesGcm(aesKey, AesByteArray.from(it)) }
            .toString(Charsets.UTF_8)
            .let { moshiSingleton.adapter(AccountVerifyResponse::class.java).fromJson(it) }
            .let { it!! }
}
