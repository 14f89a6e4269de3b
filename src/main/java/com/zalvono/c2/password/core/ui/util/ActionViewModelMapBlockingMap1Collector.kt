package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.flow.FlowCollector

/** Forwards each received value to [downstream] after applying [transform]. */
public class ActionViewModelMapBlockingMap1Collector<T, R>(
    private val downstream: FlowCollector<R>,
    private val transform: (T) -> R,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // A transform exception skips downstream and propagates out of upstream collection.
    downstream.emit(transform(value))
  }
}
