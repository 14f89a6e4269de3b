/*
 * Contract for saving, loading and deleting a SecretKey by a caller-chosen string id.
 */
package com.zalvono.c2.encryptionkey.keystore

import java.security.KeyStoreException
import javax.crypto.SecretKey

interface DerivedKeyDataSource {
    fun store(id: String, key: SecretKey)
    fun load(id: String): SecretKey?
    @Throws(KeyStoreException::class)
    fun delete(id: String)
}
