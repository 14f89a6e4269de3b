package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

// Waits for the first value of the sixth flow.
internal fun <T> combineBlocking37(flow6: Flow<T>): suspend CoroutineScope.() -> T =
    { flow6.first() }
