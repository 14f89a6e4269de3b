package com.zalvono.c2.composable.control

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Changes the behavior of the back button and give a response when it's blocked for
 *  better user experience. By default, it's blocked if [LeaveGuard] is in composition.
 *
 *
 * @param guarded controls whether to block the system back by a dialog.
 * @param skipDialog skips the leaving dialog and give a response.
 * @param guardState keeps the state of [LeaveGuard].
 *          Use [rememberGuardState] to create one that is saved to savedInstanceState.
 * @param onLeave the action that will be triggered after leaving.
 */
@Composable
fun LeaveGuard(
    guarded: Boolean,
    skipDialog: Boolean = false,
    guardState: GuardState,
    onLeave: () -> Unit,
    guardDialog: @Composable ((Unit?) -> Unit) -> Unit
) {
    // lock the back key event always and open the leaveDialog when pressing the back key
    if (guarded) {
        // Registered only while guarded; otherwise back passes to outer handlers or the system.
        BackHandler {
            // With skipDialog the press is consumed and nothing else happens.
            if (!skipDialog) {
                guardState.leave()
            }
        }
    }

    if (guardState.isLeaving) {
        // skip the dialog and reset the leaving state
        if (skipDialog) {
            // isLeaving can be true here from leave() or the initial value; it is cleared without
            // calling onLeave.
            LaunchedEffect(Unit) { guardState.isLeaving = false }
        }
        // open a leaveDialog. But it would leave directly if guarded = false
        else {
            if (guarded) {
                // Callback argument null means stay, non-null means leave; isLeaving is cleared
                // either way.
                guardDialog { leave ->
                    guardState.isLeaving = false
                    leave?.let { onLeave() }
                }
            } else { // backEvent is allowed
                // Runs onLeave once for this branch; isLeaving stays true.
                LaunchedEffect(Unit) {
                    onLeave()
                }
            }
        }
    }
}

@Composable
fun rememberGuardState(guarded: Boolean = false): GuardState {
    // Saved with the Saver so the leaving flag outlives configuration changes.
    return rememberSaveable(saver = GuardState.Saver) {
        GuardState(guarded)
    }
}
