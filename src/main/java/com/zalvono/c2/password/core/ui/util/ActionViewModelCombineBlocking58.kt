/*
 * Collects the wrapped flow only until its first value, returns that value, and throws
 * NoSuchElementException if the flow completes without emitting.
 */
package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal class ActionViewModelCombineBlocking58(private val flow: Flow<*>) {
    suspend operator fun invoke(scope: CoroutineScope): Any? = flow.first()
}
