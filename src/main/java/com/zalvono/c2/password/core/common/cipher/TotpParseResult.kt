/*
 * Holds a parsed TOTP step length in milliseconds and its ready generator.
 */
package com.zalvono.c2.password.core.common.cipher

import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordGenerator

data class TotpParseResult(
    val period: Long,
    val generator: TimeBasedOneTimePasswordGenerator,
)
