/*
 * Reads a single value from the flow by suspending until its first emission.
 */
package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

private suspend inline fun combineBlocking25(flow: Flow<Any?>) = flow.first()
