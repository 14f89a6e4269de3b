package com.zalvono.c2.password.core.ui.util

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * State holder for [PermissionActionEffect]. Call [start] (e.g. in a click handler) to begin
 * the permission→callback flow. Prevents the effect from firing on recomposition.
 */
class PermissionActionState {
    /**
     * Compose state, so setting it reruns the effect keyed on it.
     */
    internal var hasStarted by mutableStateOf(false)

    fun start() {
        hasStarted = true
    }
}
