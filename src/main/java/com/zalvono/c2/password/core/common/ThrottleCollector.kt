/*
 * Sends values into the producer scope, dropping any value accepted by on that arrives within
 * delayMillis of the last sent value.
 */
package com.zalvono.c2.password.core.common

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * lastTime is a shared Ref, so every collector given the same Ref throttles against the same
 * clock.
 */
private class ThrottleCollector<T>(
        private val on: (value: T) -> Boolean,
        private val lastTime: Ref.LongRef,
        private val delayMillis: Long,
        private val scope: ProducerScope<T>
) :
        FlowCollector<T> {
    override suspend fun emit(value: T) {
        val now = System.currentTimeMillis()
        when {
            // Values rejected by on always pass and also reset lastTime. Example: with delay 500
            // and last 1000, a matching value at 1400 is dropped and one at 1500 is sent.
            !on(value) || now - lastTime.element >= delayMillis -> {
                lastTime.element = now
                scope.send(value)
            }
        }
    }
}
