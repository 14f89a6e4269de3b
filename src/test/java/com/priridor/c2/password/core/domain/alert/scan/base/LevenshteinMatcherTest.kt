package com.priridor.c2.password.core.domain.alert.scan.base

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LevenshteinMatcherTest {

    @Test
    fun distanceCountsEdits() {
        val matcher = LevenshteinMatcher("password1")
        assertEquals(0, matcher.distance("password1"))
        assertEquals(1, matcher.distance("password2"))
        assertEquals(2, matcher.distance("pasword"))
        assertTrue(matcher.match("Password12"))
    }

    @Test
    fun beyondTheThresholdItGivesUp() {
        val matcher = LevenshteinMatcher("sunshine")
        assertEquals(4, matcher.distance("moonlight-x", threshold = 3))
        assertEquals(2, matcher.distance("sun", threshold = 1))
        assertFalse(matcher.match("rainbow"))
    }

    @Test
    fun charactersAbove127MatchOnlyThemselves() {
        val matcher = LevenshteinMatcher("caf\u00e9!")
        assertEquals(1, matcher.distance("caf\u00e9?"))
        assertEquals(2, matcher.distance("cafi?"))
    }
}
