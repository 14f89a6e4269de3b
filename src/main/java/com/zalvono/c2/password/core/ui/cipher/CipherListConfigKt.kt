package com.zalvono.c2.password.core.ui.cipher

/**
 * Returns the receiver unchanged when condition is false; block runs only otherwise.
 */
internal fun <T> T.runIf(
    condition: Boolean,
    block: (T) -> T
) = if (condition) block(this) else this
