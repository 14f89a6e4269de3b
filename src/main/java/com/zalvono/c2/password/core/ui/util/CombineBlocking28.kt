/*
 * Wraps three values, possibly null, into a Triple as first, second, third.
 */
package com.zalvono.c2.password.core.ui.util

private suspend inline fun combineBlocking28(first: Any?, second: Any?, third: Any?) =
    Triple(first, second, third)
