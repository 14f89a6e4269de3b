package com.zalvono.c2.password.core.ui.util

// Pairs up the latest values of two flows.
internal fun <T1, T2> combineBlocking29(): suspend (T1, T2) -> Pair<T1, T2> =
    { first, second -> Pair(first, second) }
