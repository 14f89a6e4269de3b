package com.zalvono.c2.password.core.common

import kotlinx.coroutines.flow.FlowCollector

/**
 * The FlowCollector used in [mapSafeState].
 * This will provide [fallback] when transform result is null.
 */
private class MapSafeStateCollector<T, R>(
        private val downstream: FlowCollector<R>,
        private val transform: ((T) -> R?),
        private val fallback: R
) : FlowCollector<T?> {
    /**
     * Both a null input and a null transform result become fallback, so downstream never receives
     * null.
     */
    override suspend fun emit(value: T?) {
        val targetValue = if (value == null) null else transform(value)
        downstream.emit(targetValue ?: fallback)
    }
}
