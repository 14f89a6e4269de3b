/*
 * Runs a suspend function over list elements concurrently on a given dispatcher and waits for all
 * of them.
 */
@file:JvmName("ParallelKt")

package com.zalvono.c2.password.core.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun <T, R> List<T>.mapAsync(
    dispatcher: CoroutineDispatcher,
    transform: suspend CoroutineScope.(T) -> R
) = withContext(dispatcher) {
    // One async per element; awaitAll keeps input order and throws on the first failure.
    map { async { transform(it) } }
        .awaitAll()
}

suspend fun <T> List<T>.forEachAsync(
    dispatcher: CoroutineDispatcher,
    action: suspend (T) -> Unit
) = withContext(dispatcher) {
    // The result is a list of Unit, one entry per element.
    map { async { action(it) } }
        .awaitAll()
}

suspend fun <T, R> List<T>.mapNotNullAsync(
    dispatcher: CoroutineDispatcher,
    transform: suspend (T) -> R?
) = withContext(dispatcher) {
    // Nulls are removed only after every transform finishes, so order is kept; an empty list
    // yields an empty list.
    map { async { transform(it) } }
        .awaitAll()
        .filterNotNull()
}
