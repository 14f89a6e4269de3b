/*
 * Awaits and returns the first value the flow emits; throws when empty.
 */
package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal suspend inline fun <T> combineBlocking78(
    flow: Flow<T>,
): T {
    return flow.first()
}
