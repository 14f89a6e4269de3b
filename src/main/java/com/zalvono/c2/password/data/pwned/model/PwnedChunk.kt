/*
 * Holds one prefix's result pairs and their last-modified time, serializable through a
 * Moshi-generated adapter, and can be built from a CheckPrefixResultBatch.
 */
package com.zalvono.c2.password.data.pwned.model

import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.CheckPrefixResultBatch
import com.zalvono.c2.password.core.network.password.CheckPrefixResultPair

@JsonClass(generateAdapter = true)
data class PwnedChunk(
    val prefix: String,
    val pairs: List<CheckPrefixResultPair>,
    val lastModifiedTime: Long
) {
    /**
     * Rebuilt from pairs on each access, and duplicate suffixes collapse into one entry.
     */
    val suffixes: Set<String>
        get() = pairs.map { it.suffix }.toSet()

    companion object
}

fun PwnedChunk.Companion.from(model: CheckPrefixResultBatch): PwnedChunk {
    return PwnedChunk(
        prefix = model.prefix,
        pairs = model.pairs,
        lastModifiedTime = model.lastModifiedTime
    )
}
