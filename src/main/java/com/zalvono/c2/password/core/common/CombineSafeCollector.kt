/*
 * Emits the initial value until every array slot is filled, then emits the result of transform
 * applied to the first six slots.
 */
package com.zalvono.c2.password.core.common

import kotlinx.coroutines.flow.FlowCollector

internal class CombineSafeCollector<R>(
        private val transform: suspend (
                arg1: Any?,
                arg2: Any?,
                arg3: Any?,
                arg4: Any?,
                arg5: Any?,
                arg6: Any?) -> R,
        private val initialValue: R
) {
    suspend fun invoke(collector: FlowCollector<R>, array: Array<Any?>) {
        // The array must have at least six slots. Any null slot, even one past index 5, selects
        // initialValue. Only slots 0 to 5 reach transform.
        @Suppress("UNCHECKED_CAST")
        val value = if (array.any { it == null }) initialValue else transform(
                array[0],
                array[1],
                array[2],
                array[3],
                array[4],
                array[5]
        )
        collector.emit(value)
    }
}
