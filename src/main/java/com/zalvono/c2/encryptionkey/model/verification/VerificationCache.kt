/*
 * Stores a salt, iteration count, pre-verify text and encrypted keychain with a lastUpdate value.
 */
package com.zalvono.c2.encryptionkey.model.verification

import com.zalvono.c2.encryptionkey.model.keychain.EncryptedKeychain

data class VerificationCache(
    val lastUpdate: Long,
    val salt: String,
    val keyIterations: Int,
    val preVerifyText: String,
    val encryptedKeychain: EncryptedKeychain
)
