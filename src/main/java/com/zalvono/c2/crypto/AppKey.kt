/*
 * Encrypts and decrypts strings with one app-wide AES key kept under a fixed keystore alias,
 * rethrowing any failure as AppKeyException.
 */
package com.zalvono.c2.crypto

import com.zalvono.c2.crypto.exception.AppKeyException
import com.zalvono.c2.crypto.utils.decryptedWith
import com.zalvono.c2.crypto.utils.encryptedWith

import javax.crypto.SecretKey

object AppKey {
    private const val KEY_ALIAS = "app_key"
    
    internal val keystoreManager = KeystoreManager(KEY_ALIAS)
    /**
     * The key is looked up or created only on the first call to encrypt or decrypt, then reused.
     */
    private val key: SecretKey by lazy { keystoreManager.getOrCreate() }

    fun encrypt(data: String): String = try {
        data.encryptedWith(key)
    } catch (e: Exception) {
        throw AppKeyException("Failed to encrypt data: ${e.message}")
    }

    fun decrypt(data: String): String = try {
        data.decryptedWith(key)
    } catch (e: Exception) {
        throw AppKeyException("Failed to decrypt data: ${e.message}")
    }
}
