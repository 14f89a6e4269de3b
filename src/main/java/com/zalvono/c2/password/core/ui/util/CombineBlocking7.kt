/*
 * Returns the wrapped flow's first emission, suspending until it arrives; empty flows throw.
 */
package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@JvmInline value class CombineBlocking7<T>(private val flow: Flow<T?>) {
	internal suspend fun invoke(): T? = flow.first()
}
