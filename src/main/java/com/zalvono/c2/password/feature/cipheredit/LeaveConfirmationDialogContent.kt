package com.zalvono.c2.password.feature.cipheredit

import androidx.compose.runtime.Composable

import com.zalvono.c2.password.core.ui.dialog.LeaveConfirmationDialog

// Content of the leave confirmation dialog shown by the cipher edit screen
internal val leaveConfirmationDialogContent: @Composable ((Unit?) -> Unit) -> Unit = { onDismissRequest ->
  LeaveConfirmationDialog { onDismissRequest(it) }
}
