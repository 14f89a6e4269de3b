package com.zalvono.c2.password.core.ui.util

// Groups the latest values of three flows.
internal fun <A, B, C> combineBlocking39(): suspend (A, B, C) -> Triple<A, B, C> =
    { first, second, third -> Triple(first, second, third) }
