/*
 * Shows either a guard or the content, chosen by a predicate applied to each value collected from
 * a state flow.
 */
package com.zalvono.c2.composable.control

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import kotlinx.coroutines.flow.StateFlow

@Composable
fun <T> StateGuard(
    state: StateFlow<T>,
    onStateChange: (T) -> Boolean, // return true when guard is needed
    guard: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    val currentState = state.collectAsState()
    // Evaluated at first composition so the first frame already picks a branch; a restored saved
    // value is used until the effect reruns the predicate.
    val isGuarded = rememberSaveable { mutableStateOf(onStateChange(currentState.value)) }
    // Keyed on the collected value, so the predicate reruns only when that value changes.
    LaunchedEffect(key1 = currentState.value) {
        isGuarded.value = onStateChange(currentState.value)
    }

    if (isGuarded.value) {
        guard()
    } else {
        content()
    }
}
