package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

// Waits for the first value of the fourth flow.
internal fun <T> combineBlocking35(flow4: Flow<T>): suspend CoroutineScope.() -> T =
    { flow4.first() }
