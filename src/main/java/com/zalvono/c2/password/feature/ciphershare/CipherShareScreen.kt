/*
 * Shows the share flow for one cipher, driven by the screen state and share action state that
 * CipherShareViewModel exposes. CipherShareRoute gets the view model from Koin, collects both
 * flows, and sends share clicks back to model.share. The private screen picks one of five views
 * from the screen state. Only Success shows the share UI, where the share action state chooses
 * between the create form and the result.
 */
package com.zalvono.c2.password.feature.ciphershare

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.composable.layout.C2FullScreenMask
import com.zalvono.c2.password.core.ui.dialog.error.VaultRestrictedErrorDialog
import com.zalvono.c2.password.core.ui.screen.ErrorScreen
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.data.password.cipher.model.share.ShareOptions
import com.zalvono.c2.password.feature.ciphershare.ui.CipherShareCreate
import com.zalvono.c2.password.feature.ciphershare.ui.CipherShareResult
import com.zalvono.c2.password.feature.ciphershare.ui.LimitReachedDialog
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CipherShareRoute(onClose: () -> Unit) {
    val model = koinViewModel<CipherShareViewModel>()
    // Loading is the starting value, so the full-screen mask shows until the view model emits its
    // first state.
    val uiState by model.uiState.collectAsStateWithLifecycle(CipherShareUiState.Loading)
    val shareState by model.shareState.collectAsStateWithLifecycle()

    CipherShareScreen(
        state = uiState,
        shareState = shareState,
        onShareClick = { model.share(it) },
        onClose = onClose,
    )
}

@Composable
private fun CipherShareScreen(
    state: CipherShareUiState,
    shareState: ActionState<ShareResultState>,
    onShareClick: (ShareOptions) -> Unit,
    onClose: () -> Unit,
) {
    // Every state except Success leads to a screen or dialog whose dismiss or close action calls
    // onClose, which ends the route.
    when (state) {
        is CipherShareUiState.Error -> {
            ErrorScreen(onClose = onClose)
        }
        is CipherShareUiState.Loading -> {
            C2FullScreenMask(onDismiss = onClose)
        }
        is CipherShareUiState.VaultRestricted -> {
            VaultRestrictedErrorDialog(onDismissRequest = onClose)
        }
        is CipherShareUiState.LimitReached -> {
            LimitReachedDialog(
                count = state.shareCount,
                historyUrl = state.historyUrl,
                onDismissRequest = onClose
            )
        }
        is CipherShareUiState.Success -> {
            CipherShareMain(
                state = state,
                shareState = shareState,
                onShareClick = onShareClick,
                onClose = onClose
            )
        }
    }
}

@Composable
private fun CipherShareMain(
    state: CipherShareUiState.Success,
    shareState: ActionState<ShareResultState>,
    onShareClick: (ShareOptions) -> Unit,
    onClose: () -> Unit
) {
    // Only a successful share switches to the result view. Every other ActionState keeps the
    // create form, which gets shareState so it can show progress or failure.
    when (shareState) {
        is ActionState.Success -> {
            CipherShareResult(
                uiState = state,
                shareResult = shareState.result,
                onClose = onClose
            )
        }
        else -> {
            CipherShareCreate(
                uiState = state,
                shareState = shareState,
                onShare = onShareClick,
                onClose = onClose
            )
        }
    }
}
