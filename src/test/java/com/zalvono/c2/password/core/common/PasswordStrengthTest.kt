/*
 * Maps zxcvbn scores onto the four PasswordStrength bands: the empty string is None, and otherwise
 * strength grows with the score.
 */
package com.zalvono.c2.password.core.common

import org.junit.Assert.assertEquals
import org.junit.Test

class PasswordStrengthTest {

    @Test
    fun zxcvbnScoresMapOntoStrengths() {
        // The empty password has no strength at all, not Weak.
        assertEquals(PasswordStrength.None, PasswordStrength.of(""))
        assertEquals(PasswordStrength.Weak, PasswordStrength.of("password"))
        // zxcvbn scores this 2, the top of the Weak band.
        assertEquals(PasswordStrength.Weak, PasswordStrength.of("Tr0ub4dour&3"))
        assertEquals(PasswordStrength.Medium, PasswordStrength.of("kx7Qm2pLw"))
        assertEquals(PasswordStrength.Strong, PasswordStrength.of("kx7Qm2pLw9Zr!e4T"))
    }
}
