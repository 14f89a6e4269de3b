/*
 * run passes five same-typed values to the stored transform and returns its non-null R.
 */
package com.zalvono.c2.password.core.ui.util

private class CombineBlockingTransform5<T, R : Any>(private val transform: (T, T, T, T, T) -> R) {

    fun run(p1: T, p2: T, p3: T, p4: T, p5: T): R = transform.invoke(p1, p2, p3, p4, p5)
}
