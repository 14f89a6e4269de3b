package com.zalvono.c2.crypto.model

import com.zalvono.c2.crypto.utils.base64Decoded
import com.zalvono.c2.crypto.utils.base64Encoded

/**
 * Class to represent raw IV(ByteArray) and cipher text(ByteArray)
 */
class AesByteArray(val iv: ByteArray, val cipherText: ByteArray) {

    companion object {
        /**
         * Parse Base64 String. Should be in format of {base64Encoded(iv)}@{base64Encoded(cipherText)}
         */
        fun from(str: String): AesByteArray {
            // An empty string splits into one part and is rejected.
            val split = str.split('@')
            // Requires exactly one '@'; standard Base64 never contains '@', so it cannot occur
            // inside either part.
            require(split.size == 2) { "Formatted String does not conform to AesEncryptResult format" }
            // Malformed Base64 in either part makes the decode throw IllegalArgumentException.
            return AesByteArray(split[0].base64Decoded(), split[1].base64Decoded())
        }

        /**
         * Create AesByteArray from byte array. The first nonceBytes bytes are iv, the rest are cipher text
         */
        fun from(byteArray: ByteArray, nonceBytes: Int): AesByteArray =
            AesByteArray(
                iv = byteArray.copyOfRange(fromIndex = 0, toIndex = nonceBytes),
                cipherText = byteArray.copyOfRange(fromIndex = nonceBytes, toIndex = byteArray.size),
            )
    }

    /**
     * Base64 encoded iv and cipher text. Separated by '@'
     */
    fun base64Encoded(): String = "${iv.base64Encoded()}@${cipherText.base64Encoded()}"

}
