/*
 * Counts how often each password is reused across a list, and treats near-identical passwords as
 * reuse too. Exact duplicates are counted first. Distinct passwords that are 6 to 30 ASCII
 * characters long are then compared against each other with LevenshteinMatcher, in parallel chunks
 * of about a million comparisons each. Each such password's count becomes the total of all such
 * passwords within edit distance 3. Only counts of 2 or more are returned.
 */
package com.priridor.c2.password.core.domain.alert.scan.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive

private val LEVEN_RANGE = IntRange(
    start = 6,
    endInclusive = 30,
)
private const val ITERATIONS_PER_CHUNK = 10 * 100 * 1000L // 10**6
private const val MAX_REUSED_DISTANCE = 3
private fun isAscii(string: String): Boolean {
    for (index in string.indices) {
        // Masking with 0xFFFFFF80 keeps only the bits above 0x7F, so any non-zero result means a
        // character code of 128 or more.
        if (string[index].code and 0xFFFFFF80.toInt() != 0) {
            return false
        }
    }
    return true
}
private fun getShouldMatchLevenshtein(string: String): Boolean {
    return string.length in LEVEN_RANGE && isAscii(string)
}
private inline fun <T, K> Collection<T>.countBy(
    getKey: (T) -> K
): Map<K, Int> = buildMap {
    for (element in this@countBy) {
        compute(getKey(element)) { _, value ->
            (value ?: 0) + 1
        }
    }
}
private fun ceilDiv(x: Long, divisor: Long): Long {
    return (x - 1) / divisor + 1
}
// Splits the pairwise comparisons into chunks of roughly ITERATIONS_PER_CHUNK iterations each
private fun getChunkSize(inCount: Int): Int {
    // Without this guard, ceilDiv(0, 1) would give 0, and chunked rejects a size of 0.
    if (inCount == 0) {
        return 1
    }
    // For example, 2000 keys give 4,000,000 comparisons, which makes 4 chunks of 500 keys, each
    // doing 500 × 2000 = 1,000,000 comparisons.
    return ceilDiv(
        x = inCount.toLong(),
        divisor = ceilDiv(
            x = inCount.toLong() * inCount.toLong(),
            divisor = ITERATIONS_PER_CHUNK,
        )
    ).toInt()
}
private fun getReusedCount(string: String, levenOccurrences: Map<String, Int>): Int {
    val levenMatcher = LevenshteinMatcher(string)
    // A string that is in the map is at distance 0 from itself, so its own exact count is part of
    // the sum.
    return levenOccurrences.keys
        .filter(levenMatcher::match)
        .sumOf { occurrence -> levenOccurrences.getValue(occurrence) }
}
suspend fun getReusedCounts(passwords: List<String>): Map<String, Int> = coroutineScope {
    val exactOccurrences = passwords.countBy { password -> password }
    val levenOccurrences = exactOccurrences
        .filterKeys(::getShouldMatchLevenshtein)
    // Passwords outside the Levenshtein range keep their exact counts, and the parallel results
    // below overwrite the counts of the others.
    val reusedCounts: MutableMap<String, Int> = exactOccurrences
        .toMutableMap()

    val chunkSize = getChunkSize(inCount = levenOccurrences.size)
    levenOccurrences.keys
        .chunked(size = chunkSize)
        .map { chunk ->
            ensureActive()
            async(context = Dispatchers.Default) {
                chunk.map { password ->
                    val reusedCount = getReusedCount(password, levenOccurrences)
                    password to reusedCount
                }
            }
        }
        .awaitAll()
        .forEach(reusedCounts::putAll)
    return@coroutineScope reusedCounts
        .filterValues { reusedCount ->
            reusedCount >= 2
        }
}
/**
 * The string does not need to appear in the list. A null string, or any count below 2, gives 0.
 */
fun String?.getSingleReusedCount(passwords: List<String>): Int {
    if (this == null) {
        return 0
    }
    val reusedCount = if (getShouldMatchLevenshtein(this)) {
        val levenOccurrences = passwords
            .countBy { password -> password }
            .filterKeys(::getShouldMatchLevenshtein)
        getReusedCount(this, levenOccurrences)
    }
    else {
        passwords.count { password -> password == this }
    }
    return reusedCount.takeIf { count ->
        count >= 2
    }
        ?: 0
}
