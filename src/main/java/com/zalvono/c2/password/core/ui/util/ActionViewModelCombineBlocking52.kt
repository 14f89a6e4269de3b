/*
 * Packs three untyped values into one Triple, keeping their argument order.
 */
package com.zalvono.c2.password.core.ui.util

internal class ActionViewModelCombineBlocking52 {
    suspend operator fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
    ) = Triple(first, second, third)
}
