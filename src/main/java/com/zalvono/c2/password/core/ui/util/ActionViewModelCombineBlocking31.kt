package com.zalvono.c2.password.core.ui.util

// Unpacks the grouped values and hands all seven to the transform.
internal fun <A, B, C, D, E, F, G, R> combineBlocking31(
    transform: (A, B, C, D, E, F, G) -> R,
): suspend (Triple<A, B, C>, Pair<D, E>, Pair<F, G>) -> R =
    { (a, b, c), (d, e), (f, g) -> transform(a, b, c, d, e, f, g) }
