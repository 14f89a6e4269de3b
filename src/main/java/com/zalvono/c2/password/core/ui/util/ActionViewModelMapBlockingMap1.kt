package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow emitting the values of [upstream] mapped through [transform]. */
public class ActionViewModelMapBlockingMap1<T, R>(
    private val upstream: Flow<T>,
    private val transform: (T) -> R,
) : Flow<R> {
  public override suspend fun collect(collector: FlowCollector<R>) {
    // Every collect call collects upstream anew; no values are cached between collectors.
    upstream.collect(
        ActionViewModelMapBlockingMap1Collector(collector, transform))
  }
}
