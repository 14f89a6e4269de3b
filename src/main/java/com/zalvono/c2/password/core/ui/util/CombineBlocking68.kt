/*
 * Spreads two triples and two pairs into the stored ten-argument transform and returns its result.
 */
package com.zalvono.c2.password.core.ui.util

@JvmInline value class CombineBlocking68<A, B, C, D, E, F, G, H, I, J, K>(private val transform: Function10<A?, B?, C?, D?, E?, F?, G?, H?, I?, J?, K>) {
	/**
	 * Arguments keep parameter order, so second.first becomes the fourth argument and
	 * fourth.second the tenth.
	 */
	internal suspend fun invoke(first: Triple<A?, B?, C?>, second: Triple<D?, E?, F?>, third: Pair<G?, H?>, fourth: Pair<I?, J?>): K =
		transform.invoke(first.first, first.second, first.third, second.first, second.second, second.third, third.first, third.second, fourth.first, fourth.second)
}
