/*
 * Drives a MutableStateFlow of ActionState through one suspending call; actWithState builds the
 * wrapper and runs it immediately.
 */
package com.zalvono.c2.password.core.ui.util

import com.zalvono.c2.password.core.common.strategy.C2Result
import kotlinx.coroutines.flow.MutableStateFlow

// Marks the state as loading, runs the block and publishes its success or error.
private class ActionViewModelAct<T>(
    private val thisAct: MutableStateFlow<ActionState<T>>,
    private val block: suspend () -> C2Result<T>
) {

    suspend fun run() {
        // Set before the block is invoked, so this state stays in place for as long as the block
        // suspends.
        thisAct.loading()
        when (val result = block.invoke()) {
            is C2Result.Success -> thisAct.success(result.data)
            is C2Result.Error -> thisAct.error(result.exception)
        }
    }
}

internal suspend fun <T> MutableStateFlow<ActionState<T>>.actWithState(block: suspend () -> C2Result<T>) =
    ActionViewModelAct(this, block).run()
