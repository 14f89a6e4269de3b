/*
 * Suspends until the flow's first emission and returns it, throwing NoSuchElementException if the
 * flow completes empty.
 */
package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

private suspend inline fun combineBlocking18(flow: Flow<Any?>) = flow.first()
