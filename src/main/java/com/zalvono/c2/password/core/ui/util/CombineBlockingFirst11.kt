/*
 * run returns the flow's first element, then collection stops; empty flows throw.
 */
package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

private class CombineBlockingFirst11<T>(private val flow: Flow<T>) {

    suspend fun run() = flow.first()
}
