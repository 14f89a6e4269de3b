package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

// Waits for the first value of the third flow.
internal fun <T> combineBlocking34(flow3: Flow<T>): suspend CoroutineScope.() -> T =
    { flow3.first() }
