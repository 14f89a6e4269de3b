/*
 * run yields the flow's first element; an empty flow raises NoSuchElementException.
 */
package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

private class CombineBlockingFirst15<T>(private val flow: Flow<T>) {

    suspend fun run() = flow.first()
}
