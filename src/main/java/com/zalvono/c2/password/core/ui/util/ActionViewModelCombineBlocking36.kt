package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

// Waits for the first value of the fifth flow.
internal fun <T> combineBlocking36(flow5: Flow<T>): suspend CoroutineScope.() -> T =
    { flow5.first() }
