/*
 * Suspends on the flow until one value arrives and returns it, or throws if it finishes empty.
 */
package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

private suspend inline fun combineBlocking27(flow: Flow<Any?>) = flow.first()
