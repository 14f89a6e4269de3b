package com.zalvono.c2.password.core.common

import kotlinx.coroutines.flow.FlowCollector

/**
 * Used in the combine step of the whenAllTrue operator.
 */
class WhenAllTrueCombiner {
    suspend fun invoke(collector: FlowCollector<Boolean>, array: Array<Boolean?>) {
        // Every slot must be filled by now; a null slot throws here.
        val complete = array.all { it!! }
        collector.emit(complete)
    }
}
