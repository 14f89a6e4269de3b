/*
 * Takes only the flow's first emitted value; completing with no value throws
 * NoSuchElementException.
 */
package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

private suspend inline fun combineBlocking24(flow: Flow<Any?>) = flow.first()
