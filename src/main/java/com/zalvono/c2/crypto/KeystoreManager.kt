/*
 * Returns the AES key stored under one alias in the Android keystore, generating and importing a
 * new key when none is found; keystore errors surface as AppKeyException.
 */
package com.zalvono.c2.crypto

import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection

import com.zalvono.c2.crypto.exception.AppKeyException

import java.security.KeyStore

import javax.crypto.SecretKey

internal class KeystoreManager(private val keyAlias: String) {

    private fun getKeystore(): KeyStore =
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    private fun getKey(): SecretKey? {
        return try {
            val entry = getKeystore().getEntry(keyAlias, null)
            (entry as? KeyStore.SecretKeyEntry)?.secretKey
        } catch (e: Exception) {
            throw AppKeyException("Failed to get key: ${e.message}")
        }
    }

    private fun createKey(): SecretKey {
        try {
            // The key is generated in software by Crypto.generateAesKey and then imported.
            // Allowing GCM with no padding and CBC with PKCS7 matches Crypto's transformations,
            // and turning off randomized encryption lets callers pass their own IV.
            return Crypto.generateAesKey().also { key ->
                val spec = KeyProtection.Builder(
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM, KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(
                        KeyProperties.ENCRYPTION_PADDING_PKCS7,
                        KeyProperties.ENCRYPTION_PADDING_NONE
                    )
                    .setRandomizedEncryptionRequired(false)
                    .build()

                getKeystore().setEntry(keyAlias, KeyStore.SecretKeyEntry(key), spec)
            }
        } catch (e: Exception) {
            throw AppKeyException("Failed to create key: ${e.message}")
        }
    }

    fun getOrCreate(): SecretKey {
        // getKey throws on keystore errors instead of returning null, so those errors never lead
        // to creating a key.
        return getKey() ?: createKey()
    }
}
