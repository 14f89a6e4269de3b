package com.zalvono.c2.composable.control

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/**
 * Changes the behavior of the back button.
 *
 * When BackGuard is enabled, the system-back event will not be passed to the system if the first
 *  one with higher priority has not handled it yet.
 *
 * See [BackHandler] for more information.
 *
 * @param guard controls whether [onBack] is triggered when the back event is intercepted.
 * @param onBack the action that will be triggered when it intercepts the back event.
 *
 */
@Composable
fun BackGuard(
    guard: Boolean,
    onBack: () -> Unit
) {
    // BackHandler is always enabled here, so back never reaches the system; guard only decides
    // whether onBack runs.
    BackHandler {
        if (guard) {
            onBack()
        }
    }
}
