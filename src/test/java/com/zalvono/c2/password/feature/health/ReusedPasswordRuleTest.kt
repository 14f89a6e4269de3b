/*
 * Unit test of the reuse counting functions on their own, without launching the app.
 */
package com.zalvono.c2.password.feature.health

import com.priridor.c2.password.core.domain.alert.scan.base.getReusedCounts
import com.priridor.c2.password.core.domain.alert.scan.base.getSingleReusedCount
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The reuse rule of the health scan: 6–30 ASCII characters match within 3 edits; other passwords only exactly. */
class ReusedPasswordRuleTest {
    @Test
    fun nearCopiesCountAsReusedOnlyInTheFuzzyRange() {
        // The third string replaces four letters of the first, which is beyond three edits; abc
        // and abd are shorter than six characters, so only their exact pair counts.
        val passwords = listOf("correct-Horse-battery-9", "correct-Horse-battery-7", "cXrrXct-HXrse-battXry-9",
            "Zq8!vR3#pL6@wK1\$tN", "abc", "abc", "abd")
        // One edit apart: both reused; four edits apart and the unique one: not; short ones: the exact pair only.
        assertEquals(mapOf("correct-Horse-battery-9" to 2, "correct-Horse-battery-7" to 2, "abc" to 2),
            runBlocking { getReusedCounts(passwords) })
        // A single item's own scan (on save) follows the same rule against the other items.
        assertEquals(2, "correct-Horse-battery-8".getSingleReusedCount(listOf("correct-Horse-battery-8", "correct-Horse-battery-9")))
        // The counted list includes the item itself: a near copy gives 2 above, while abd, with no
        // exact copy and too short for fuzzy matching, gives 0.
        assertEquals(0, "abd".getSingleReusedCount(listOf("abd", "abc")))
    }
}
