/*
 * Public key tagged with its id; empty companion allows extensions.
 */
package com.zalvono.c2.encryptionkey.model.publickey

import java.security.PublicKey

data class KeySetPublicKey(
    val key: PublicKey,
    val id: String,
) {
    companion object;
}
