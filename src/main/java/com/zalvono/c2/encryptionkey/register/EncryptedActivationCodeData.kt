/*
 * Carries activation data with the top-level key encrypted under regAes and the rest under that
 * key.
 */
package com.zalvono.c2.encryptionkey.register

import com.zalvono.c2.encryptionkey.model.keyset.EncryptedRawKeySet

class EncryptedActivationCodeData(
    val regAesEncryptedTlk: String,
    val tlkEncryptedPskKS: EncryptedRawKeySet,
    val tlkEncryptedPub: String,
    val tlkEncryptedPri: String
)
