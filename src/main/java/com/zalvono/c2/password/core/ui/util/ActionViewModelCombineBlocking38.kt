package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

// Waits for the first value of the seventh flow.
internal fun <T> combineBlocking38(flow7: Flow<T>): suspend CoroutineScope.() -> T =
    { flow7.first() }
