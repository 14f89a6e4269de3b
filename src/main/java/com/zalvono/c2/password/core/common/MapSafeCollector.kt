/*
 * Sends each value downstream after transform, except null, which passes through as null without
 * calling transform.
 */
package com.zalvono.c2.password.core.common

import kotlinx.coroutines.flow.FlowCollector

/**
 * The FlowCollector used in [mapSafe].
 */
private class MapSafeCollector<T, R>(
        private val downstream: FlowCollector<R?>,
        private val transform: suspend (T) -> R?
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // A non-null value can still become null if transform returns null.
        val targetValue = if (value == null) null else transform(value)
        downstream.emit(targetValue)
    }
}
