/*
 * Builds one list of validators and checks that List.validate returns the error of the first
 * failing rule, or null when all rules pass. It also checks the bounds of CharacterCount and the
 * empty and blank inputs.
 */
package com.zalvono.c2.composable.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ValidatorTest {

    // The encryption-key rules as the key set-up screens build them: at least 8 characters, an
    // upper- and a lowercase letter, a digit, and not the account name.
    private val keyRules = listOf(
        Validator.CharacterCount(8, error = "length"),
        Validator.Uppercase("upper"),
        Validator.Lowercase("lower"),
        Validator.Digit("digit"),
        Validator.NotContains("alice", "account"),
    )

    @Test
    fun firstFailingRuleInListOrderNamesTheError() {
        assertNull(keyRules.validate("Secret12"))
        // 7 characters fail the length rule; the other rules fail too, but the first one wins.
        assertEquals("length", keyRules.validate("secret1"))
        assertEquals("upper", keyRules.validate("secret12"))
        assertEquals("lower", keyRules.validate("SECRET12"))
        assertEquals("digit", keyRules.validate("Secretxy"))
        // Xalice12 passes length, case and digit, so only NotContains fails, because the lowercase
        // account name is inside it.
        assertEquals("account", keyRules.validate("Xalice12"))
        // With no rules nothing can fail, so even the empty string gives null.
        assertNull(emptyList<Validator<String>>().validate(""))
    }

    @Test
    fun edgeBranches() {
        // Both bounds inclusive; min above max rejects everything.
        val twoToThree = Validator.CharacterCount(2, 3)
        // validate is a function property here, so it is passed to map directly.
        assertEquals(listOf(false, true, true, false), listOf("a", "ab", "abc", "abcd").map(twoToThree.validate))
        assertEquals(false, Validator.CharacterCount(3, 2).validate("abc"))
        // An empty string has no lowercase letter, and blank input fails NotContains.
        assertEquals(false, Validator.Lowercase().validate(""))
        assertEquals(false, Validator.NotContains("alice").validate("  "))
    }
}
