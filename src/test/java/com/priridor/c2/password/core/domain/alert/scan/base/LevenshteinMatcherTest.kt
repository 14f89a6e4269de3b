/*
 * Calls getReusedCounts directly, inside runBlocking since it suspends, on a 6-character password
 * and a 7-character one three edits away, and expects both back with a count of 2.
 */
package com.priridor.c2.password.core.domain.alert.scan.base

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The edges of the health scan's reuse rule that ReusedPasswordRuleTest (1 and 4 substitutions) leaves open: a password
 * of 6 characters, the shortest matched fuzzily, is reused by one 3 edits away (a deletion and two insertions).
 */
class LevenshteinMatcherTest {
    @Test
    fun threeEditsAwayAtTheShortestFuzzyLengthIsReused() {
        assertEquals(mapOf("summer" to 2, "sumer!!" to 2), runBlocking { getReusedCounts(listOf("summer", "sumer!!")) })
    }
}
