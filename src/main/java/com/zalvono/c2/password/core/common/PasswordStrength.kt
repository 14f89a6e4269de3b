/*
 * Maps a password to a strength level. An empty password is None. Otherwise the zxcvbn score is
 * bucketed: 0 to 2 is Weak, 3 is Medium and 4 is Strong. An unexpected score or any exception
 * while measuring yields None.
 */
package com.zalvono.c2.password.core.common

import com.nulabinc.zxcvbn.Zxcvbn

enum class PasswordStrength {
    None,
    Weak,
    Medium,
    Strong,
    ;

    companion object {
        /**
         * Built lazily on first use and then shared by every later call.
         */
        private val zxcvbn by lazy { Zxcvbn() }

        fun of(password: String): PasswordStrength {
            val passwordStrength = runCatching {
                when {
                    password.isEmpty() -> {
                        None
                    }
                    else -> zxcvbn.measure(password).score.let { score ->
                        when (score) {
                            0, 1, 2 -> Weak
                            3 -> Medium
                            4 -> Strong
                            else -> {
                                None
                            }
                        }
                    }
                }
            }
            return if (passwordStrength.isFailure) {
                None
            } else {
                passwordStrength.getOrThrow()
            }
        }
    }
}
