/*
 * Persists derived secret keys in the Android Keystore and reads or removes them by a
 * caller-supplied id. The keystore is opened once at construction and shared by every call. store,
 * load and delete all turn the id into an alias with getPrefixed. A key stored by an instance with
 * one prefix is therefore not found by an instance using another prefix.
 */
package com.zalvono.c2.encryptionkey.keystore

import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import java.security.KeyStore
import java.security.KeyStore.SecretKeyEntry
import java.security.KeyStoreException
import javax.crypto.SecretKey

class C2DerivedKeyDataSource(private val keyPrefix: String = "derived_key") :
    DerivedKeyDataSource {
    private val keystore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
    }

    /**
     * With the default prefix, id "abc" becomes alias "derived_key_abc".
     */
    private fun getPrefixed(id: String) = "${keyPrefix}_$id"

    override fun store(
        id: String,
        key: SecretKey
    ) {
        // The keystore authorizes the imported key only for encrypt/decrypt with CBC or GCM and
        // PKCS7 or no padding.
        val keyProtection = KeyProtection.Builder(
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC, KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(
                KeyProperties.ENCRYPTION_PADDING_PKCS7,
                KeyProperties.ENCRYPTION_PADDING_NONE
            )
            .build()
        // KeyStore.setEntry overwrites any entry already held under the same alias, so storing
        // twice with one id keeps only the latest key.
        keystore.setEntry(
            getPrefixed(id),
            SecretKeyEntry(key),
            keyProtection
        )
    }

    override fun load(id: String): SecretKey? {
        // Returns null when the prefixed entry is missing or unreadable
        val entry = runCatching { keystore.getEntry(getPrefixed(id), null) }.getOrNull()
        return (entry as? SecretKeyEntry)?.secretKey
    }

    @Throws(KeyStoreException::class)
    override fun delete(id: String) {
        keystore.deleteEntry(getPrefixed(id))
    }
}
