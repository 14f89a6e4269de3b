package com.zalvono.c2.password.core.ui.cipher

/**
 * Returns the receiver unchanged when condition is false; block runs only otherwise.
 */
internal fun <T> T.runIf(
    condition: Boolean,
    block: (T) -> T
) = if (condition) block(this) else this

/**
 * Passes the receiver through block, so list steps read top to bottom.
 */
internal fun <T, R> T.pipe(block: (T) -> R): R = block(this)

internal fun <T> Comparator<T>.reverseIf(condition: Boolean): Comparator<T> = runIf(condition) { it.reversed() }
