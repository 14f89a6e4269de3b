/*
 * Helpers for the key data source: the keystore provider name, Base64 without line breaks, and
 * PKCS#1 encoding of an RSA public key.
 */
@file:JvmName("C2AuthKeyDataSourceKt")

package com.zalvono.c2.auth.key

import android.util.Base64
import java.security.interfaces.RSAPublicKey

const val DEFAULT_KEYSTORE_PROVIDER = "AndroidKeyStore"

internal val ByteArray.base64: String
  get() = Base64.encodeToString(this, Base64.NO_WRAP)

private fun byteArrayOfInts(vararg ints: Int): ByteArray {
  return ByteArray(ints.size) { pos -> ints[pos].toByte() }
}

internal fun encodeRSAPublicKeyToPkcs1(rsaPublicKey: RSAPublicKey): ByteArray {
  // toByteArray adds a leading sign byte when the top bit is set, so a 1024-bit modulus yields 129
  // bytes, which the check below requires.
  val modulus = rsaPublicKey.modulus.toByteArray()

  val publicExponent = rsaPublicKey.publicExponent.toByteArray()
  // DER headers of the PKCS#1 RSAPublicKey sequence, its modulus and its public exponent
  val innerSequenceHeader = byteArrayOfInts(0x30, 0x81, 0x89)
  val modulusHeader = byteArrayOfInts(0x02, 0x81, 0x81)
  val publicExponentHeader = byteArrayOfInts(0x02, 0x03)

  if (modulus.size != 129) {
    throw NotImplementedError("Only 1024-bit key is supported")
  } else {
    return innerSequenceHeader + modulusHeader + modulus + publicExponentHeader + publicExponent
  }
}
