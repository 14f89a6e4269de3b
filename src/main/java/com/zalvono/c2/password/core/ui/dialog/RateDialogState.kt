/*
 * Holds Compose state flags for opening a rate dialog and an email-support dialog; show only opens
 * the rate dialog.
 */
package com.zalvono.c2.password.core.ui.dialog

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class RateDialogState {
    internal var isRateDialogOpen by mutableStateOf(false)
    internal var isEmailSupportDialogOpen by mutableStateOf(false)

    fun show() {
        isRateDialogOpen = true
    }
}
