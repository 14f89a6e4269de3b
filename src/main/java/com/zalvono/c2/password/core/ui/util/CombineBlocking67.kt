/*
 * Packs two values, in order, into a Pair without transforming them.
 */
package com.zalvono.c2.password.core.ui.util

@JvmInline value class CombineBlocking67<A, B>(private val unused: Any? = null) {
	internal suspend fun invoke(first: A, second: B): Pair<A, B> = Pair(first, second)
}
