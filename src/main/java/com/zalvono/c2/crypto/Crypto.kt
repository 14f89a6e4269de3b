package com.zalvono.c2.crypto

import com.zalvono.c2.crypto.model.AesByteArray

import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

/**
 * A collection of common cryptographic functionality.
 *
 * This object provides methods for:
 * 1. Key generation and import (AES and RSA)
 * 2. Symmetric encryption/decryption (AES-256 in CBC or GCM mode)
 * 3. Asymmetric encryption/decryption (RSA-4096 with OAEP and SHA-256)
 * 4. Key derivation (PBKDF2 with HMAC-SHA256)
 */
object Crypto {
    /**
     * AES encryption/decryption
     */

    // The AES algorithms to use:
    // - AES-256 in GCM mode for symmetric encryption
    // - AES-256 in CBC mode for symmetric encryption
    private const val AES_GCM_ALGORITHM = "AES/GCM/NoPadding"
    private const val AES_CBC_ALGORITHM = "AES/CBC/PKCS7Padding"
    /**
     * 12 bytes is the GCM nonce size. A key and IV pair must never be reused for encryption.
     */
    private const val AES_GCM_IV_LENGTH = 12
    /**
     * The tag length is in bits. GCM output is the plaintext plus 16 bytes, so 20 bytes encrypt to
     * 36.
     */
    private const val AES_GCM_TAG_LENGTH = 128
    /**
     * This is one AES block. CBC output is padded up to the next multiple of 16, so 20 bytes give
     * 32 and 16 bytes also give 32.
     */
    private const val AES_CBC_IV_LENGTH = 16

    /**
     * RSA configuration:
     * - RSA/ECB/OAEP encoding
     */
    private const val RSA_ALGORITHM = "RSA/ECB/OAEPPadding"
    /**
     * Passing this spec to both encrypt and decrypt fixes SHA-256 for the digest and for MGF1, so
     * results do not depend on provider defaults. With a 4096-bit key the plaintext is at most 512
     * - 2*32 - 2 = 446 bytes, and the ciphertext is always 512 bytes.
     */
    private val RSA_OAEP_SPEC = OAEPParameterSpec(
        "SHA-256",                // Use SHA-256 for OAEP
        "MGF1",                   // Use MGF1 as the mask generation function
        MGF1ParameterSpec.SHA256, // Use SHA-256 for MGF1
        PSource.PSpecified.DEFAULT
    )

    /**
     * Key derivation
     */

    // The PBKDF2 algorithm to use for key derivation:
    // PBKDF2 with HMAC and SHA-256
    private const val PBKDF2_ALGORITHM = "PBKDF2WithHmacSHA256"
    /**
     * The length is in bits, giving a 32-byte AES-256 key.
     */
    private const val PBKDF2_KEY_LENGTH = 256

    /**
     * Key generation
     */

    /**
     * Derive an AES key from a password using PBKDF2
     *
     * @param password The password to derive the key from
     * @param salt The salt to use
     * @param iterations The number of iterations (higher is more secure but slower)
     * @return The derived AES key
     */
    fun deriveAesKeyWithPbkdf2(
        password: String,
        salt: String,
        iterations: Int
    ): SecretKey {
        // Kotlin encodes the salt as UTF-8. The same password, salt and iterations always give the
        // same key, so every side must match all three. An empty salt or non-positive iterations
        // make PBEKeySpec throw IllegalArgumentException.
        val byteSalt = salt.toByteArray()
        val factory = SecretKeyFactory.getInstance(PBKDF2_ALGORITHM)
        val keySpec = PBEKeySpec(password.toCharArray(), byteSalt, iterations, PBKDF2_KEY_LENGTH)
        val keyBytes = factory.generateSecret(keySpec).encoded
        return SecretKeySpec(keyBytes, "AES")
    }

    fun generateRandomIv(length: Int): ByteArray {
        val iv = ByteArray(length)
        SecureRandom().nextBytes(iv)
        return iv
    }

    private fun generateRandomAesCbcIv(): ByteArray = generateRandomIv(AES_CBC_IV_LENGTH)

    /**
     * This is used as a default argument, so each encrypt call without an explicit IV gets a fresh
     * one.
     */
    private fun generateRandomAesGcmIv(): ByteArray = generateRandomIv(AES_GCM_IV_LENGTH)

    /**
     * Generate a new AES-256 key
     *
     * @return The generated AES key
     */
    fun generateAesKey(): SecretKey {
        val keyGenerator = KeyGenerator.getInstance("AES")
        // This 256-bit size matches the PBKDF2 output, so keys from either source feed the same
        // AES-256 ciphers.
        keyGenerator.init(256, SecureRandom())
        return keyGenerator.generateKey()
    }

    /**
     * Generate a new RSA-4096 key pair
     *
     * @return The generated RSA key pair
     */
    fun generateRsaKeyPair(): KeyPair {
        val keyPairGenerator = KeyPairGenerator.getInstance("RSA")
        keyPairGenerator.initialize(4096) // RSA-4096
        return keyPairGenerator.genKeyPair()
    }

    /**
     * Key import
     */

    /**
     * Import an AES key from raw bytes
     *
     * @param data The raw key bytes
     * @return The imported AES key
     */
    fun importAesKey(data: ByteArray): SecretKey {
        // The key length is not checked here. Only 16, 24 or 32 bytes work once a cipher is
        // initialized, and an empty array throws.
        return SecretKeySpec(data, "AES")
    }

    /**
     * Import an RSA public key from raw bytes
     *
     * @param data The raw public key bytes in X.509 format
     * @return The imported public key
     */
    fun importPublicKey(data: ByteArray): PublicKey {
        val keyFactory = KeyFactory.getInstance("RSA")
        val spec = X509EncodedKeySpec(data)
        return keyFactory.generatePublic(spec)
    }

    /**
     * Import an RSA private key from raw bytes
     *
     * @param data The raw private key bytes in PKCS#8 format
     * @return The imported private key
     */
    fun importPrivateKey(data: ByteArray): PrivateKey {
        val keyFactory = KeyFactory.getInstance("RSA")
        val spec = PKCS8EncodedKeySpec(data)
        return keyFactory.generatePrivate(spec)
    }

    /**
     * Import an RSA key pair from raw bytes
     *
     * @param publicKeyData The raw public key bytes in X.509 format
     * @param privateKeyData The raw private key bytes in PKCS#8 format
     * @return The imported key pair
     */
    fun importRsaKeyPair(
        publicKeyData: ByteArray,
        privateKeyData: ByteArray
    ): KeyPair {
        // The two keys are not checked to belong together, so a mismatch shows up only when
        // decryption fails.
        return KeyPair(
            importPublicKey(publicKeyData),
            importPrivateKey(privateKeyData)
        )
    }

    /**
     * Symmetric encryption/decryption
     */

    /**
     * Encrypt data with AES in CBC mode
     *
     * @param key     The AES key
     * @param data    The data to encrypt
     * @param iv      The initialization vector (if not provided, a new one will be generated)
     * @return An AesByteArray containing a new or the provided IV and the ciphertext
     */
    fun encryptAesCbc(
        key: SecretKey,
        data: ByteArray,
        iv: ByteArray = generateRandomAesCbcIv()
    ): AesByteArray {
        // Initialize the cipher for encryption
        val ivSpec = IvParameterSpec(iv)
        // A new Cipher is built per call because Cipher instances are not thread-safe and this
        // object is shared.
        val cipher = Cipher.getInstance(AES_CBC_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec)
        // Encrypt the data
        val cipherText = cipher.doFinal(data)
        // Return a class containing the IV and the ciphertext
        return AesByteArray(iv = iv, cipherText = cipherText)
    }

    /**
     * Decrypt AES CBC-encrypted data
     *
     * @param key       The AES key
     * @param data      The AesByteArray containing the IV and the ciphertext
     * @return The decrypted data
     */
    fun decryptAesCbc(
        key: SecretKey,
        data: AesByteArray
    ): ByteArray  {
        val iv = data.iv
        val cipherText = data.cipherText
        return decryptAesCbc(key, cipherText, iv)
    }

    /**
     * Decrypt AES CBC-encrypted raw data
     *
     * @param key       The AES key
     * @param cipherText The ciphertext data to decrypt
     * @param iv        The initialization vector
     * @return The decrypted data
     */
    private fun decryptAesCbc(
        key: SecretKey,
        cipherText: ByteArray,
        iv: ByteArray
    ): ByteArray {
        // Initialize the cipher for decryption
        val cipher = Cipher.getInstance(AES_CBC_ALGORITHM)
        // A wrong key or altered ciphertext usually throws BadPaddingException, but it can also
        // return wrong bytes without any error.
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
        return cipher.doFinal(cipherText)
    }

    /**
     * Encrypt data with AES in GCM mode
     *
     * @param key            The AES key
     * @param data           The data to encrypt
     * @param iv             The initialization vector (if not provided, a new one will be generated)
     * @return An AesByteArray containing a new or the provided IV and the ciphertext
     */
    fun encryptAesGcm(
        key: SecretKey,
        data: ByteArray,
        iv: ByteArray = generateRandomAesGcmIv()
    ): AesByteArray {
        // Initialize the cipher for encryption
        val gcmSpec = GCMParameterSpec(AES_GCM_TAG_LENGTH, iv)
        val cipher = Cipher.getInstance(AES_GCM_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, key, gcmSpec)
        // Encrypt the data
        val cipherText = cipher.doFinal(data)
        // Return a class containing the IV and the ciphertext
        return AesByteArray(iv = iv, cipherText = cipherText)
    }

    /**
     * Decrypt AES GCM-encrypted data
     *
     * @param key               The AES key
     * @param data              The AesByteArray containing the IV and the ciphertext
     * @return The decrypted data
     */
    fun decryptAesGcm(
        key: SecretKey,
        data: AesByteArray
    ): ByteArray  {
        val iv = data.iv
        val cipherText = data.cipherText
        return decryptAesGcm(key, cipherText, iv)
    }

    /**
     * Decrypt AES GCM-encrypted raw data
     *
     * @param key            The AES key
     * @param data           The ciphertext data to decrypt
     * @param iv             The initialization vector
     * @return The decrypted data
     */
    fun decryptAesGcm(
        key: SecretKey,
        data: ByteArray,
        iv: ByteArray
    ): ByteArray {
        val cipher = Cipher.getInstance(AES_GCM_ALGORITHM)
        // The IV must be the one used for encryption. A failed tag check throws
        // AEADBadTagException and returns no plaintext.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(AES_GCM_TAG_LENGTH, iv))
        return cipher.doFinal(data)
    }

    /**
     * Asymmetric encryption/decryption
     */

    /**
     * Encrypt data with RSA using OAEP padding
     *
     * @param publicKey The RSA public key
     * @param data The data to encrypt
     * @return The encrypted data
     */
    fun encryptRsaOaep(publicKey: PublicKey, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(RSA_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey, RSA_OAEP_SPEC)
        return cipher.doFinal(data)
    }

    /**
     * Decrypt data with RSA using OAEP padding
     *
     * @param privateKey The RSA private key
     * @param data The encrypted data to decrypt
     * @return The decrypted data
     */
    fun decryptRsaOaep(privateKey: PrivateKey, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(RSA_ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, privateKey, RSA_OAEP_SPEC)
        return cipher.doFinal(data)
    }
}
