/*
 * Pairs an encrypted email payload with its hash.
 */
package com.zalvono.c2.password.data.password.cipher.model.share

data class EncryptedEmail(
    val data: String,
    val hash: String
)
