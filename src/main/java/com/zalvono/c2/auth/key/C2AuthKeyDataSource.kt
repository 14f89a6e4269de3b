/*
 * Keeps RSA signing keys in the Android keystore, each under a random UUID alias that callers hold
 * as its id. generate and import store a key and return that alias. sign, getPublicKey and revoke
 * look the key up by that alias, so the key must be created or imported before those calls.
 * Signatures and public keys come back as Base64 text without line breaks.
 */
package com.zalvono.c2.auth.key

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.zalvono.c2.auth.utils.generateCertificate
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStore.PrivateKeyEntry
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.util.UUID

internal class C2AuthKeyDataSource : AuthKeyDataSource {

  private fun randomId(): String {
    return UUID.randomUUID().toString()
  }

  private fun getDefaultKeyStore(): KeyStore {
    return KeyStore.getInstance(DEFAULT_KEYSTORE_PROVIDER).apply {
      // A KeyStore must be loaded before use; null loads the Android keystore without a parameter.
      load(null)
    }
  }

  override fun generate(): String {
    val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, DEFAULT_KEYSTORE_PROVIDER)

    val id = randomId()

    val parameterSpec = KeyGenParameterSpec.Builder(id, KeyProperties.PURPOSE_SIGN)
      .setKeySize(1024)
      .setDigests(KeyProperties.DIGEST_SHA256)
      .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
      .build()

    generator.initialize(parameterSpec)
    // The returned pair is unused because the provider keeps the key under the alias id, where
    // sign and getPublicKey later find it.
    generator.genKeyPair()

    return id
  }

  override fun sign(id: String, content: String): String {
    val entry: KeyStore.Entry = getDefaultKeyStore().getEntry(id, null)
    // A missing alias gives a null entry, which also fails this check.
    if (entry !is PrivateKeyEntry) {
      throw IllegalStateException("key not found")
    }

    val signature = Signature.getInstance("SHA256withRSA")
    signature.initSign(entry.privateKey)
    signature.update(content.toByteArray(Charsets.UTF_8))

    val signed = signature.sign()
    return signed.base64
  }

  override fun import(keyPair: KeyPair): String {
    val id = randomId()

    // setKeyEntry needs a certificate chain alongside a private key.
    val certificate = generateCertificate(keyPair)

    getDefaultKeyStore().setKeyEntry(id, keyPair.private, null, arrayOf(certificate))

    return id
  }

  override fun revoke(id: String) {
    getDefaultKeyStore().deleteEntry(id)
  }

  override fun getPublicKey(id: String): String {
    val entry: KeyStore.Entry = getDefaultKeyStore().getEntry(id, null)
    if (entry !is PrivateKeyEntry) {
      throw IllegalStateException("key not found")
    }

    val key = entry.certificate.publicKey as RSAPublicKey
    return encodeRSAPublicKeyToPkcs1(key).base64
  }
}
