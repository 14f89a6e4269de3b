/*
 * Shows a snackbar each time a new non-null state arrives, building the text from a string
 * resource that is resolved through the current Context. Both overloads remember a suspend handler
 * and run it from a LaunchedEffect keyed on the state. The first maps the state to a resource id
 * and can post-process the resolved string. The second gives the factory a resource lookup
 * function.
 */
package com.zalvono.c2.composable.effect

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun <T> SnackbarEffect(
    snackbarHostState: SnackbarHostState,
    state: T,
    postFactory: (T, String) -> String = { _, s -> s },
    messageFactory: (T) -> Int,
) {
    val context = LocalContext.current
    // Keys on every input so the handler always captures the latest factories and Context, but
    // only a state change actually launches it.
    val handler = remember(state, postFactory, messageFactory, snackbarHostState, context) {
        suspend {
            // A null state shows nothing, so callers can clear the message this way.
            if (state != null) {
                val message = messageFactory(state)
                snackbarHostState.showSnackbar(postFactory(state, context.getString(message)))
            }
        }
    }
    // Restarting on a new state cancels a still-suspended showSnackbar; an equal state does not
    // show again.
    LaunchedEffect(state) {
        handler()
    }
}

@Composable
fun <T> SnackbarEffect(
    snackbarHostState: SnackbarHostState,
    state: T,
    messageFactory: (T, (resId: Int) -> String) -> String,
) {
    val context = LocalContext.current
    val handler = remember(snackbarHostState, state, messageFactory, context) {
        suspend {
            if (state != null) {
                val message = messageFactory(state, context::getString)
                snackbarHostState.showSnackbar(message)
            }
        }
    }
    LaunchedEffect(state) {
        handler()
    }
}
