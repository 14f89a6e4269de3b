package com.zalvono.c2.password.core.common

import com.zalvono.c2.password.core.model.GeneratorOptions

class PasswordGenerator(
    val options: GeneratorOptions,
) {
    private val secureRandom by lazy { KtSecureRandom() }

    fun generate(): String {
        // Requested lengths outside 5..30 are clamped into that range.
        val length = options.length.coerceIn(MIN_LENGTH, MAX_LENGTH)
        val passwordRaw = buildList {
            // 1. Ensure at least one character from each charset in the list.
            options.charsets.map { charset -> charset.chars.random(secureRandom) }
                .let { chars -> addAll(chars) }

            // 2. Fill the rest of the password with random characters from the pool.
            val chars = options.charsets.flatMap { it.chars.toList() }
            while (size < length) {
                add(chars.random(secureRandom))
            }
        }

        // 3. Shuffle the characters.
        return passwordRaw.shuffled(secureRandom).joinToString("")
    }

    // A Kotlin-friendly version of java.security.SecureRandom
    private class KtSecureRandom : kotlin.random.Random() {
        private val secureRandom: java.security.SecureRandom = java.security.SecureRandom()

        override fun nextBits(bitCount: Int): Int {
            val bitCount = bitCount.coerceIn(0, 32)
            // Keeps only the low bitCount bits, as nextBits requires: 8 gives mask 0xFF, 0 gives
            // 0.
            val mask = 0xFFFFFFFFL ushr (32 - bitCount)
            return mask.toInt() and secureRandom.nextInt()
        }
    }
}
