/*
 * Returns the first emission of the flow; later values are never collected.
 */
package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

private suspend inline fun combineBlocking26(flow: Flow<Any?>) = flow.first()
