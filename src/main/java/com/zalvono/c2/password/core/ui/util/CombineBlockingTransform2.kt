/*
 * run applies the stored two-argument transform to same-typed inputs, returning non-null R.
 */
package com.zalvono.c2.password.core.ui.util

private class CombineBlockingTransform2<T, R : Any>(private val transform: (T, T) -> R) {

    fun run(p1: T, p2: T): R = transform.invoke(p1, p2)
}
