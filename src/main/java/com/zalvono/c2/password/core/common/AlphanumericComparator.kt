package com.zalvono.c2.password.core.common

/**
 * Orders names the way people read them: runs of digits compare by their number, so "Item 2"
 * comes before "Item 10"; other text compares ignoring case. Null sorts like an empty string.
 */
class AlphanumericComparator : Comparator<String?> {
    private val chunk = Regex("\\d+|\\D+")

    override fun compare(a: String?, b: String?): Int {
        val chunksA = chunk.findAll(a.orEmpty()).map { it.value }.toList()
        val chunksB = chunk.findAll(b.orEmpty()).map { it.value }.toList()
        for (i in 0 until minOf(chunksA.size, chunksB.size)) {
            val result = compareChunks(chunksA[i], chunksB[i])
            if (result != 0) return result
        }
        // When one name is a prefix of the other the shorter comes first; a tie in every other
        // way falls back to plain order so that only equal strings compare as 0.
        return (chunksA.size - chunksB.size).takeIf { it != 0 }
            ?: a.orEmpty().compareTo(b.orEmpty())
    }

    private fun compareChunks(a: String, b: String): Int {
        if (a[0].isDigit() && b[0].isDigit()) {
            // Compared as text without leading zeros, so numbers of any length never overflow.
            val numberA = a.trimStart('0')
            val numberB = b.trimStart('0')
            if (numberA.length != numberB.length) return numberA.length - numberB.length
            return numberA.compareTo(numberB).takeIf { it != 0 } ?: (a.length - b.length)
        }
        return a.compareTo(b, ignoreCase = true)
    }
}
