/*
 * Creates a new all-null array with one slot per flow each time it is invoked.
 */
package com.zalvono.c2.password.core.common

import kotlinx.coroutines.flow.Flow

internal class CombineSafeArrayFactory(private val flows: Array<out Flow<*>>) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> {
        return arrayOfNulls<Any>(flows.size)
    }
}
