/*
 * actWithoutState runs a suspending C2Result block once through a wrapper.
 */
package com.zalvono.c2.password.core.ui.util

import com.zalvono.c2.password.core.common.strategy.C2Result

private class ActionViewModelRunBlock(private val block: suspend () -> C2Result<*>) {

    suspend fun run() {
        // The returned C2Result, Success or Error, is discarded.
        block.invoke()
    }
}

internal suspend fun actWithoutState(block: suspend () -> C2Result<*>) = ActionViewModelRunBlock(block).run()
