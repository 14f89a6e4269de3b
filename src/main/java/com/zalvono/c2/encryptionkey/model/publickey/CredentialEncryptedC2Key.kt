/*
 * Data holder pairing an id with two string-encoded key values.
 */
package com.zalvono.c2.encryptionkey.model.publickey

data class CredentialEncryptedC2Key(
    val id: String,
    val c2KeyAesKey: String,
    val encryptedC2Key: String
)
