/*
 * Emits only true values to the wrapped collector. False values are dropped, so downstream never
 * receives false.
 */
package com.zalvono.c2.password.core.common

import kotlinx.coroutines.flow.FlowCollector

/**
 * Used in whenAllTrue operator.
 */
class WhenAllTrueFilterCollector(
        private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
