package com.zalvono.c2.encryptionkey.utils

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.utils.base64Decoded
import javax.crypto.SecretKey

/**
 * Decodes a base64 "id@aesKey" string.
 * @return id & aes key decoded from the string.
 */
fun String.idAesDecoded(): Pair<String, SecretKey> {
    // Throws if the decoded text has no '@'. With more than one '@', only the first two parts are
    // used.
    val (id, aes) = String(base64Decoded(), Charsets.UTF_8).split('@')
    return id to Crypto.importAesKey(aes.base64Decoded())
}
