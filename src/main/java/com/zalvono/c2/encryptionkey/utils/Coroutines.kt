package com.zalvono.c2.encryptionkey.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * Execute suspending transform block as async operation with the input receiver on given dispatcher,
 * and collect the awaited result together.
 */
suspend fun <T, R> List<T>.mapAsync(dispatcher: CoroutineDispatcher, transform: suspend CoroutineScope.(T) -> R) =
    withContext(dispatcher) {
        // Every element gets its own child coroutine before any is awaited, so transforms run
        // concurrently and results keep input order. One failure cancels the rest and withContext
        // rethrows it.
        map {
            async { transform(it) }
        }.awaitAll()
    }

/**
 * Execute suspending action block as async operation with the input receiver on given dispatcher,
 * and collect the awaited result together.
 */
suspend fun <T> List<T>.forEachAsync(dispatcher: CoroutineDispatcher, action: suspend (T) -> Unit) =
    withContext(dispatcher) {
        // The returned list of Unit only marks that every action finished.
        map {
            async { action(it) }
        }.awaitAll()
    }

/**
 * Execute suspending transform block as async operation with the input receiver on given dispatcher,
 * and collect the awaited result together, where the null results are filtered out.
 */
suspend fun <T, R : Any> List<T>.mapNotNullAsync(dispatcher: CoroutineDispatcher, transform: suspend (T) -> R?) =
    withContext(dispatcher) {
        // Nulls are dropped only after all transforms finish, and input order is kept.
        map {
            async { transform(it) }
        }.awaitAll().filterNotNull()
    }

/**
 * Some helper awaitAll functions with typed output.
 */

// Results of awaitAllTyped, one type per position, so callers can destructure them.
data class TypedAwaitResult2<T1, T2>(val first: T1, val second: T2)

data class TypedAwaitResult3<T1, T2, T3>(val first: T1, val second: T2, val third: T3)

data class TypedAwaitResult4<T1, T2, T3, T4>(val first: T1, val second: T2, val third: T3, val fourth: T4)

suspend fun <T1, T2> awaitAllTyped(
    deferred1: Deferred<T1>,
    deferred2: Deferred<T2>
) = listOf(deferred1, deferred2).awaitAll().let {
    // awaitAll keeps argument order, so each index's cast matches the type of its deferred.
    TypedAwaitResult2(it[0] as T1, it[1] as T2)
}

suspend fun <T1, T2, T3> awaitAllTyped(
    deferred1: Deferred<T1>,
    deferred2: Deferred<T2>,
    deferred3: Deferred<T3>
) = listOf(deferred1, deferred2, deferred3).awaitAll().let {
    TypedAwaitResult3(it[0] as T1, it[1] as T2, it[2] as T3)
}

suspend fun <T1, T2, T3, T4> awaitAllTyped(
    deferred1: Deferred<T1>,
    deferred2: Deferred<T2>,
    deferred3: Deferred<T3>,
    deferred4: Deferred<T4>
) = listOf(deferred1, deferred2, deferred3, deferred4).awaitAll().let {
    TypedAwaitResult4(it[0] as T1, it[1] as T2, it[2] as T3, it[3] as T4)
}
