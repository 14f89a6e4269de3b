/*
 * Shows the leave confirmation dialog and reports its dismissal by calling dismissLeaveGuard with
 * Unit.
 */
package com.zalvono.c2.password.feature.tagselect

import androidx.compose.runtime.Composable
import com.zalvono.c2.password.core.ui.dialog.LeaveConfirmationDialog

@Composable
internal fun TagSelectLeaveGuardDialog(dismissLeaveGuard: (Unit) -> Unit) {
    LeaveConfirmationDialog(onDismissRequest = { dismissLeaveGuard(Unit) })
}
