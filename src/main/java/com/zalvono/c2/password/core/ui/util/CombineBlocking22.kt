/*
 * Returns the first value the flow emits; the call fails if none arrives before completion.
 */
package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

private suspend inline fun combineBlocking22(flow: Flow<Any?>) = flow.first()
