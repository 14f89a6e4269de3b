/*
 * Tells which operation lacked a pre-shared key, which selects the reported error type.
 */
package com.priridor.c2.password.core.domain.encryptionkey

enum class NoPreSharedKeyContext {
    Decrypt,
    Encrypt
}
