/*
 * Suspends for one emission from the flow and returns it, ending collection after that value.
 */
package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

private suspend inline fun combineBlocking23(flow: Flow<Any?>) = flow.first()
