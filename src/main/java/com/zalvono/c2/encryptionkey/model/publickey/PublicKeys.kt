/*
 * Public keys for a user, plus an optional pre-shared key.
 */
package com.zalvono.c2.encryptionkey.model.publickey

data class PublicKeys(
    val userKey: KeySetPublicKey,
    val preSharedKey: KeySetPublicKey?,
)
