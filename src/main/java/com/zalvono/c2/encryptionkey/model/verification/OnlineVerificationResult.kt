/*
 * Groups the keychain, the verification cache and the derived secret key into one result.
 */
package com.zalvono.c2.encryptionkey.model.verification

import com.zalvono.c2.encryptionkey.model.keychain.Keychain

import javax.crypto.SecretKey

data class OnlineVerificationResult(
    val keychain: Keychain,
    val cache: VerificationCache,
    val derivedKey: SecretKey
)
