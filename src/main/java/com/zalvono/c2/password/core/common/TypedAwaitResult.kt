/*
 * Fixed-arity result holders for two to six values; each position keeps its own static type.
 */
package com.zalvono.c2.password.core.common

// Results of awaitAllTyped, one type per position, so callers can destructure them.

data class TypedAwaitResult2<T1, T2>(val first: T1, val second: T2)

data class TypedAwaitResult3<T1, T2, T3>(val first: T1, val second: T2, val third: T3)

data class TypedAwaitResult4<T1, T2, T3, T4>(val first: T1, val second: T2, val third: T3, val fourth: T4)

data class TypedAwaitResult5<T1, T2, T3, T4, T5>(
    val first: T1, val second: T2, val third: T3, val fourth: T4, val fifth: T5,
)

/**
 * Six is the largest arity defined, so awaiting more values needs another class in the same
 * pattern.
 */
data class TypedAwaitResult6<T1, T2, T3, T4, T5, T6>(
    val first: T1, val second: T2, val third: T3, val fourth: T4, val fifth: T5, val sixth: T6,
)
