/*
 * Suspend helpers: runRetry reruns a block after a fixed delay until it succeeds or runs out of
 * attempts. The awaitAllTyped overloads wait on two to six Deferred values together and return
 * them as one typed result. Each overload gathers the values with awaitAll, which keeps input
 * order. It then casts each value back by position.
 */
package com.zalvono.c2.password.core.common

import kotlin.time.Duration
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

suspend fun <R> runRetry(
    retries: Long,
    delay: Duration,
    block: suspend () -> R,
): R {
    // retries counts total attempts, not extra ones. With retries = 3 the block runs at most three
    // times, with a delay after the first and second failures but none after the third.
    var currentRetry = 0
    while (currentRetry < retries) {
        try {
            return block()
        } catch (e: Exception) {
            currentRetry += 1
            if (currentRetry >= retries) {
                // The last failure is rethrown unchanged, so callers see the block's own exception
                // rather than a wrapper.
                throw e
            }
            delay(delay)
        }
    }
    // Reached only when retries is zero or negative, because then the loop body never runs.
    throw IllegalStateException("Reached retry limit of $retries retries.")
}

suspend fun <T1, T2> awaitAllTyped(
    deferred1: Deferred<T1>,
    deferred2: Deferred<T2>,
): TypedAwaitResult2<T1, T2> {
    // awaitAll fails as soon as any input fails, and its results follow input order. That is why
    // index 0 maps to T1 and so on; the casts are unchecked.
    val awaitResults = listOf(deferred1, deferred2).awaitAll()
    @Suppress("UNCHECKED_CAST")
    return TypedAwaitResult2(
        awaitResults[0] as T1,
        awaitResults[1] as T2,
    )
}

suspend fun <T1, T2, T3> awaitAllTyped(
    deferred1: Deferred<T1>,
    deferred2: Deferred<T2>,
    deferred3: Deferred<T3>,
): TypedAwaitResult3<T1, T2, T3> {
    val awaitResults = listOf(deferred1, deferred2, deferred3).awaitAll()
    @Suppress("UNCHECKED_CAST")
    return TypedAwaitResult3(
        awaitResults[0] as T1,
        awaitResults[1] as T2,
        awaitResults[2] as T3,
    )
}

suspend fun <T1, T2, T3, T4> awaitAllTyped(
    deferred1: Deferred<T1>,
    deferred2: Deferred<T2>,
    deferred3: Deferred<T3>,
    deferred4: Deferred<T4>,
): TypedAwaitResult4<T1, T2, T3, T4> {
    val awaitResults = listOf(deferred1, deferred2, deferred3, deferred4).awaitAll()
    @Suppress("UNCHECKED_CAST")
    return TypedAwaitResult4(
        awaitResults[0] as T1,
        awaitResults[1] as T2,
        awaitResults[2] as T3,
        awaitResults[3] as T4,
    )
}

suspend fun <T1, T2, T3, T4, T5> awaitAllTyped(
    deferred1: Deferred<T1>,
    deferred2: Deferred<T2>,
    deferred3: Deferred<T3>,
    deferred4: Deferred<T4>,
    deferred5: Deferred<T5>,
): TypedAwaitResult5<T1, T2, T3, T4, T5> {
    val awaitResults = listOf(deferred1, deferred2, deferred3, deferred4, deferred5).awaitAll()
    @Suppress("UNCHECKED_CAST")
    return TypedAwaitResult5(
        awaitResults[0] as T1,
        awaitResults[1] as T2,
        awaitResults[2] as T3,
        awaitResults[3] as T4,
        awaitResults[4] as T5,
    )
}

suspend fun <T1, T2, T3, T4, T5, T6> awaitAllTyped(
    deferred1: Deferred<T1>,
    deferred2: Deferred<T2>,
    deferred3: Deferred<T3>,
    deferred4: Deferred<T4>,
    deferred5: Deferred<T5>,
    deferred6: Deferred<T6>,
): TypedAwaitResult6<T1, T2, T3, T4, T5, T6> = coroutineScope {
    // Awaited in two groups of three
    val firstGroupAwaitResults = async {
        // Both groups start as children of coroutineScope, which returns only after both finish
        // and fails if either fails.
        awaitAll(deferred1, deferred2, deferred3)
    }
    val secondGroupAwaitResults = async {
        awaitAll(deferred4, deferred5, deferred6)
    }

    // The result is a list of two three-element lists, so the sixth value sits at
    // awaitResults[1][2].
    val awaitResults = awaitAll(firstGroupAwaitResults, secondGroupAwaitResults)
    @Suppress("UNCHECKED_CAST")
    TypedAwaitResult6(
        awaitResults[0][0] as T1,
        awaitResults[0][1] as T2,
        awaitResults[0][2] as T3,
        awaitResults[1][0] as T4,
        awaitResults[1][1] as T5,
        awaitResults[1][2] as T6,
    )
}
