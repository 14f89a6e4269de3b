package com.zalvono.c2.password.home

import android.content.Context
import androidx.compose.material.SnackbarHostState

import com.zalvono.c2.password.core.ui.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows a snackbar each time the view model reports that the account security was upgraded.
 */
internal fun launchAccountSecurityUpgraded(
    scope: CoroutineScope,
    viewModel: HomeViewModel,
    snackbarHostState: SnackbarHostState,
    context: Context
) {
    scope.launch {
        // Collection runs for the scope's lifetime. Each showSnackbar suspends, so a later
        // emission waits until the current snackbar is gone.
        viewModel.showMigratedSnackbar.collect {
            snackbarHostState.showSnackbar(context.getString(R.string.message__account_security_upgraded))
        }
    }
}
