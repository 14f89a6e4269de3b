/*
 * Forwards only true values to the wrapped collector; false values are dropped without emitting.
 */
package com.zalvono.c2.password.core.common

import kotlinx.coroutines.flow.FlowCollector

private class WaitUntilTrueCollector(
        private val collector: FlowCollector<Boolean>
) :
        FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
