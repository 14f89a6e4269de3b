package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * In ViewModels always need the value of Flow in runBlocking.
 * Use this function to replace
 *
 * ```
 *   fun doSomething() = runBlocking {
 *      flow.map { it.foo() }.first() to
 *         flow2.map { it.bar() }.first()
 *   }
 * ```
 * by
 * ```
 *   fun doSomething() =
 *      flow.mapBlocking { it.foo() } to
 *         flow2.mapBlocking { it.bar() }
 * ```
 *
 */
fun <T, R> Flow<T>.mapBlocking(transform: (T) -> R): R = runBlocking {
    // Blocks the calling thread until the flow emits once; first() throws NoSuchElementException
    // if the flow completes without emitting.
    transform(this@mapBlocking.first())
}
