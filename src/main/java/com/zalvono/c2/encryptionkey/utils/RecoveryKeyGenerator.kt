/*
 * Generates recovery keys of 48 characters drawn from uppercase letters and digits with
 * SecureRandom, grouped into six-character chunks joined by hyphens.
 */
package com.zalvono.c2.encryptionkey.utils

import java.security.SecureRandom
import kotlin.random.asKotlinRandom

class RecoveryKeyGenerator {
    companion object {
        private const val RECOVERY_KEY_CHARSET: String = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        private const val RECOVERY_KEY_LENGTH: Int = 48
        private const val RECOVERY_KEY_CHUNK_LENGTH: Int = 6
        private const val RECOVERY_KEY_CHUNK_SEPARATOR: String = "-"

        private val secureRandom = SecureRandom().asKotlinRandom()

        /**
         * 48 / 6 gives 8 chunks and 7 separators, so every key is 55 characters long.
         */
        fun generate(): String = generateSequence { RECOVERY_KEY_CHARSET.random(secureRandom) }
            .take(RECOVERY_KEY_LENGTH)
            .chunked(RECOVERY_KEY_CHUNK_LENGTH)
            .joinToString(RECOVERY_KEY_CHUNK_SEPARATOR) { it.joinToString("") }
    }
}
