/*
 * Bundles three nullable values into a Triple, keeping argument order, with no checks.
 */
package com.zalvono.c2.password.core.ui.util

private suspend inline fun combineBlocking19(first: Any?, second: Any?, third: Any?) =
    Triple(first, second, third)
