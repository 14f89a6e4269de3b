/*
 * Pairs a predicate with the message to show when it fails; the companion builds string checks for
 * email format, length and required character kinds.
 */
package com.zalvono.c2.composable.model

import android.util.Patterns

class Validator<T : Any>(val validate: (T) -> Boolean, val error: String) {
    companion object {
        fun Email(error: String = ""): Validator<String> {
            return Validator({ Patterns.EMAIL_ADDRESS.matcher(it).matches() }, error)
        }

        /**
         * Omitted bounds default to the Int extremes, so CharacterCount(min = 8) accepts any
         * length from 8 up, both ends inclusive.
         */
        fun CharacterCount(min: Int = Int.MIN_VALUE, max: Int = Int.MAX_VALUE, error: String = ""): Validator<String> {
            return Validator({ it.length in min..max }, error)
        }

        /**
         * Needs at least one lowercase character, so an empty string fails.
         */
        fun Lowercase(error: String = ""): Validator<String> {
            return Validator({ it.any { c -> c.isLowerCase() } }, error)
        }

        fun Uppercase(error: String = ""): Validator<String> {
            return Validator({ it.any { c -> c.isUpperCase() } }, error)
        }

        fun Digit(error: String = ""): Validator<String> {
            return Validator({ it.any { c -> c.isDigit() } }, error)
        }

        fun NotContains(value: String, error: String = ""): Validator<String> {
            // Blank input fails, as does text containing value anywhere.
            return Validator({ it.isNotBlank() && value !in it }, error)
        }
    }
}
