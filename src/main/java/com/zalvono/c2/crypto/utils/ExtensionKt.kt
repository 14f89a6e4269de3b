/*
 * String and byte-array extensions that route encryption, decryption, HMAC hashing and key import
 * through Crypto. The String variants carry ciphertext as Base64 iv and cipher text joined by '@'.
 * AesByteArray.from parses that form back and throws IllegalArgumentException unless splitting on
 * '@' gives exactly two parts. The byte-array variants return the AesByteArray or raw RSA bytes
 * without encoding them.
 */
@file:JvmName("ExtensionKt")

package com.zalvono.c2.crypto.utils

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.model.AesByteArray

import java.security.KeyPair
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey

import javax.crypto.SecretKey

import okio.Buffer
import okio.ByteString

/**
 * Plaintext bytes are decoded as UTF-8, matching the UTF-8 bytes that encryptedWith produces from
 * the string.
 */
fun String.decryptedWith(key: SecretKey): String =
    Crypto.decryptAesGcm(key, AesByteArray.from(this)).decodeToString()

fun String.encryptedWith(key: SecretKey): String =
    Crypto.encryptAesGcm(key, this.toByteArray()).base64Encoded()

/**
 * Unlike decryptedWith, decoding here uses the platform default charset through the String
 * constructor.
 */
fun String.decryptedCbcWith(key: SecretKey): String =
    String(Crypto.decryptAesCbc(key, AesByteArray.from(this)))

fun String.encryptedCbcWith(key: SecretKey): String =
    Crypto.encryptAesCbc(key, this.toByteArray()).base64Encoded()

/**
 * The decrypted plaintext bytes go straight to Crypto.importAesKey as key material, without any
 * text decoding.
 */
fun String.decryptedToKeyWith(key: SecretKey): SecretKey {
    val base64Encoded = Crypto.decryptAesGcm(key, AesByteArray.from(this))
    return Crypto.importAesKey(base64Encoded)
}

/**
 * Computes HMAC-SHA256 over the UTF-8 text, keyed with the raw key bytes, and returns it as 64
 * lowercase hex characters.
 */
fun String.hashWith(key: SecretKey): String = Buffer().also { it.writeString(this, Charsets.UTF_8) }
    .hmacSha256(ByteString.of(*key.encoded))
    .hex()

val String.sha256: String
    get() {
        val bytes = this.toByteArray()
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(bytes)
        // Each byte becomes two hex digits, for example -1 becomes ff and 10 becomes 0a, so the
        // 32-byte digest gives 64 characters.
        return digest.fold("", { str, it -> str + "%02x".format(it) })
    }

fun AesByteArray.decryptedWith(aesKey: SecretKey): ByteArray = Crypto.decryptAesGcm(aesKey, this)

fun AesByteArray.decryptedCbcWith(aesKey: SecretKey): ByteArray = Crypto.decryptAesCbc(aesKey, this)
fun ByteArray.encryptedWith(aesKey: SecretKey): AesByteArray = Crypto.encryptAesGcm(aesKey, this)

fun ByteArray.encryptedCbcWith(aesKey: SecretKey): AesByteArray = Crypto.encryptAesCbc(aesKey, this)

/**
 * The KeyPair overloads use the private key to decrypt and the public key to encrypt.
 */
fun ByteArray.decryptedWith(keyPair: KeyPair): ByteArray = decryptedWith(keyPair.private)

fun ByteArray.decryptedWith(privateKey: PrivateKey): ByteArray = Crypto.decryptRsaOaep(privateKey, this)

fun ByteArray.encryptedWith(keyPair: KeyPair): ByteArray = encryptedWith(keyPair.public)

fun ByteArray.encryptedWith(publicKey: PublicKey): ByteArray = Crypto.encryptRsaOaep(publicKey, this)

// Function form of sha256 that callers import; the JVM name keeps it apart from the property getter.
@JvmName("sha256Of")
fun String.getSha256(): String = sha256
