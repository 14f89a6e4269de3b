package com.zalvono.c2.password.core.ui.util

import com.zalvono.c2.password.core.common.strategy.C2Result
import kotlinx.coroutines.flow.MutableStateFlow

// Marks the state as loading, runs the block and publishes its success or error.
private class ActionViewModelAct<T : Any>(
    private val thisAct: MutableStateFlow<*>,
    private val block: suspend () -> C2Result<T>
) {

    suspend fun run() {
        // Loading is published before the block suspends, so collectors see it for the whole call.
        loading(thisAct)
        when (val result = block.invoke()) {
            is C2Result.Success -> success(thisAct, result.data)
            is C2Result.Error -> error(thisAct, result.exception)
        }
    }
}
