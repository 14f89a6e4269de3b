/*
 * Packs three values, in order, into a Triple without transforming them.
 */
package com.zalvono.c2.password.core.ui.util

@JvmInline value class CombineBlocking64<A, B, C>(private val unused: Any? = null) {
	internal suspend fun invoke(first: A, second: B, third: C): Triple<A, B, C> = Triple(first, second, third)
}
