/*
 * Computes a bounded edit distance from one fixed source string, using a bit-parallel method in
 * which each bit of the Int masks stands for one source position. The constructor builds the
 * per-character masks once, and each distance call reuses them against a new string.
 */
package com.priridor.c2.password.core.domain.alert.scan.base

import kotlin.math.abs

internal class LevenshteinMatcher(private val source: String) {
    private val length = source.length
    /**
     * Indexed by the low byte of a character code. Bit i is set where source[i] has that byte.
     */
    private val indices: IntArray = IntArray(size = 256)
    private val lastBitPosition = 1 shl (length - 1)

    init {
        source.forEachIndexed { index, item ->
            indices[item.code and 0xFF] =
                indices[item.code and 0xFF] or (1 shl index)
        }
    }

    fun match(other: String, threshold: Int = 3): Boolean {
        return distance(other, threshold) <= threshold
    }

    // Bit-parallel edit distance; gives up with threshold + 1 once the threshold can no longer be met
    fun distance(other: String, threshold: Int = 3): Int {
        if (source == other) {
            return 0
        }
        val diff = abs(other.length - length)
        // The distance is never smaller than the difference in length.
        if (diff > threshold) {
            return threshold + 1
        }
        // The score follows the distance at the last source position. It starts at the source
        // length, which is the distance to an empty string, and each character moves it by at most
        // 1.
        var score = length
        var searchRangeCount = other.length
        var vp = -1
        var vn = 0
        for (char in other) {
            val matches = indices[char.code] or vn
            var precalc = matches and vp
            precalc = (((precalc + vp) xor vp) or matches)

            var hp = vn or (precalc or vp).inv()
            val hn = vp and precalc

            if ((hn and lastBitPosition) != 0) {
                score--
            }
            else if ((lastBitPosition and hp) != 0) {
                score++
            }
            searchRangeCount--

            val latestPossibleScore = score - searchRangeCount
            if (latestPossibleScore > threshold) {
                return threshold + 1
            }

            hp = (hp shl 1) or 1
            vp = (hn shl 1) or (precalc or hp).inv()
            vn = hp and precalc
        }
        return score
    }
}
