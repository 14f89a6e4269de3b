/*
 * Signals a missing key; a null id means the pre-shared key is missing.
 */
package com.zalvono.c2.encryptionkey.model.exception

internal class KeyNotFoundException(val id: String?) :
    Exception(id?.let { "Encryption key not found: $id" } ?: "PreSharedKey not found")
