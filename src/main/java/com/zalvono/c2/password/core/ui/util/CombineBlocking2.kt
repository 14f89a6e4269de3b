/*
 * Waits for the flow's first value, then stops collecting; an empty flow throws
 * NoSuchElementException.
 */
package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

private suspend inline fun combineBlocking2(flow: Flow<Any?>) = flow.first()
