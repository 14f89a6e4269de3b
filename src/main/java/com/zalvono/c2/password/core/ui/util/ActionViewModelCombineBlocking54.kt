/*
 * Unpacks three Triples into nine values and passes them to the transform in order: first fills
 * arguments one to three, second four to six, third seven to nine.
 */
package com.zalvono.c2.password.core.ui.util

internal class ActionViewModelCombineBlocking54(
    private val transform: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
) {
    suspend operator fun invoke(
        first: Triple<*, *, *>,
        second: Triple<*, *, *>,
        third: Triple<*, *, *>,
    ): Any? {
        val (v1, v2, v3) = first
        val (v4, v5, v6) = second
        val (v7, v8, v9) = third
        return transform(v1, v2, v3, v4, v5, v6, v7, v8, v9)
    }
}
