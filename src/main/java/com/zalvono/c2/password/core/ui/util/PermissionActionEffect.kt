package com.zalvono.c2.password.core.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Launches each [permissions] request sequentially only after the user has tapped via [state.start].
 * [onGranted] fires when all permissions are granted. Does nothing if [start] was never called.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionActionEffect(
    state: PermissionActionState,
    permissions: List<String>,
    onGranted: () -> Unit,
) {
    // One state per permission, held in the same order as permissions.
    val statuses = permissions.map { rememberPermissionState(it) { ok -> if (!ok) state.hasStarted = false } }
    val granted = statuses.count { it.status.isGranted }

    // Keyed on the granted count, so each newly granted permission reruns the effect and requests
    // the next one.
    LaunchedEffect(granted, state.hasStarted) {
        if (!state.hasStarted) return@LaunchedEffect
        if (statuses.all { it.status.isGranted }) {
            onGranted()
            state.hasStarted = false // reset so next tap starts fresh
            return@LaunchedEffect
        }
        // Only the first missing permission is requested at a time.
        statuses.first { !it.status.isGranted }.launchPermissionRequest()
    }
}
