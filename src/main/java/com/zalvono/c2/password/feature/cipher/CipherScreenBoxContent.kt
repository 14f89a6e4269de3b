/*
 * Shows the cipher details inside a pull-to-refresh container. C2PullRefreshAnchor supplies the
 * pull-refresh state, which the pullRefresh modifier attaches to a full-size LazyColumn. That
 * column holds the whole detail body. The three action states and onRefresh only drive the refresh
 * indicator. Every other parameter is passed unchanged to CipherScreenItemContent.
 */
package com.zalvono.c2.password.feature.cipher

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.priridor.c2.password.core.domain.activitylog.LogCipherActivityUseCase
import com.zalvono.c2.composable.layout.C2PullRefreshAnchor
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentData
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentV2Data
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.data.password.vault.model.Vault

// Scaffold body: the cipher details list, refreshing while a refresh, move or copy is running.
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BoxScope.CipherScreenBoxContent(
    refreshState: ActionState<Unit>,
    moveState: ActionState<Pair<Cipher, Vault>>,
    copyState: ActionState<Pair<Cipher, String>>,
    onRefresh: () -> Unit,
    success: CipherUiState.Success,
    onIgnoreAlert: () -> Unit,
    vault: Vault,
    onFavorite: () -> Unit,
    uiState: CipherUiState,
    onSelectTags: (String, Set<String>, Boolean) -> Unit,
    onNavigateToTags: () -> Unit,
    onNotificationPermissionRequested: () -> Unit,
    onDownloadV1: (AttachmentData) -> Unit,
    onDownloadV2: (AttachmentV2Data) -> Unit,
    onPreviewV1: (AttachmentData) -> Unit,
    onPreviewV2: (AttachmentV2Data) -> Unit,
    logCipherActivity: LogCipherActivityUseCase
) {
    // The indicator stays up while any of the three actions is loading, so a running move or copy
    // looks like a refresh. A pull itself only calls onRefresh.
    C2PullRefreshAnchor(
        refreshing = refreshState.isLoading
                || moveState.isLoading
                || copyState.isLoading,
        onRefresh = onRefresh
    ) { pullRefreshState ->

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
        ) {
            // The whole body is one lazy item rather than many. The LazyColumn still gives the
            // pullRefresh modifier a scrollable child to react to.
            item {
                // CipherScreenItemContent is called with the parameters and returns a function.
                // That function is then invoked with the item's LazyItemScope, so the content is
                // drawn in this item's scope.
                CipherScreenItemContent(
                    success = success,
                    onIgnoreAlert = onIgnoreAlert,
                    vault = vault,
                    onFavorite = onFavorite,
                    uiState = uiState,
                    onSelectTags = onSelectTags,
                    onNavigateToTags = onNavigateToTags,
                    onNotificationPermissionRequested = onNotificationPermissionRequested,
                    onDownloadV1 = onDownloadV1,
                    onDownloadV2 = onDownloadV2,
                    onPreviewV1 = onPreviewV1,
                    onPreviewV2 = onPreviewV2,
                    logCipherActivity = logCipherActivity
                )(this)
            }
        }
    }
}
