/*
 * Debug screen state: loading, success holding a DebugInfo, or an Error that carries no exception
 * details.
 */
package com.zalvono.c2.password.feature.debug

import com.zalvono.c2.password.feature.debug.model.DebugInfo

sealed interface DebugUiState {
    data object Loading : DebugUiState
    data object Error : DebugUiState
    data class Success(val debugInfo: DebugInfo) : DebugUiState
}
