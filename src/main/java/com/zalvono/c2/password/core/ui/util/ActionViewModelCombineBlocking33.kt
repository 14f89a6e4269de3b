package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

// Waits for the first value of the second flow.
internal fun <T> combineBlocking33(flow2: Flow<T>): suspend CoroutineScope.() -> T =
    { flow2.first() }
