/*
 * Groups three arguments, nulls included, into one Triple in the order given.
 */
package com.zalvono.c2.password.core.ui.util

private suspend inline fun combineBlocking20(first: Any?, second: Any?, third: Any?) =
    Triple(first, second, third)
