/*
 * Applies the four-argument transform to the given values and returns its possibly-null result.
 */
package com.zalvono.c2.password.core.ui.util

internal suspend inline fun <R, T1, T2, T3, T4> combineBlocking8(
    transform: (T1, T2, T3, T4) -> R?,
    o1: T1,
    o2: T2,
    o3: T3,
    o4: T4,
): R? {
    return transform(o1, o2, o3, o4)
}
