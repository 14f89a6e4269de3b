package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

// Waits for the first value of the first flow.
internal fun <T> combineBlocking32(flow1: Flow<T>): suspend CoroutineScope.() -> T =
    { flow1.first() }
