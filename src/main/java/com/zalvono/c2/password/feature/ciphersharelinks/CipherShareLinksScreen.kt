/*
 * Shows the active share links of one cipher and lets the user copy or revoke each one. The route
 * gets its view model from Koin and collects two streams, the screen state and the revoke action
 * state, then passes both down with the view model's disable callback. The screen state picks an
 * error screen, a loading mask, or the main list. The main list keeps a clock that ticks every ten
 * seconds, so links drop out on their own once they expire. Each row opens a menu whose revoke
 * option asks for confirmation before it calls back up to the view model.
 */
package com.zalvono.c2.password.feature.ciphersharelinks

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.composable.layout.C2FullScreenMask
import com.zalvono.c2.composable.layout.C2IconButton
import com.zalvono.c2.composable.layout.C2ListItem
import com.zalvono.c2.composable.layout.C2MenuAnchor
import com.zalvono.c2.composable.layout.C2MenuOption
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.layout.rememberMenuState
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.CipherListItem
import com.zalvono.c2.password.core.ui.clipboard.ClipboardHandler
import com.zalvono.c2.password.core.ui.screen.ErrorScreen
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.with
import com.zalvono.c2.password.data.password.cipher.model.share.ShareLink
import com.zalvono.c2.password.data.password.cipher.model.share.ShareLinkData
import com.priridor.c2.password.core.domain.util.getUrl
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CipherShareLinksRoute(onClose: () -> Unit) {
    val viewModel = koinViewModel<CipherShareLinksViewModel>()
    // Loading is the starting value, so the mask shows until the view model emits its first state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(ShareLinksUiState.Loading)
    // While this is Loading, the main list draws a blocking mask over itself.
    val actionState by viewModel.disableState.collectAsStateWithLifecycle()

    ShareLinksScreen(
        uiState,
        actionState,
        viewModel::disable,
        onClose,
    )
}

@Composable
private fun ShareLinksScreen(
    uiState: ShareLinksUiState,
    actionState: ActionState<Unit>,
    onDisable: (ShareLink) -> Unit,
    onClose: () -> Unit,
) {
    // Both the error and loading branches still offer onClose, so the user can leave before any
    // data arrives.
    when (uiState) {
        is ShareLinksUiState.Error -> ErrorScreen(onClose)
        is ShareLinksUiState.Loading,
        -> C2FullScreenMask(onClose)

        is ShareLinksUiState.Success ->
            ShareLinksMain(
                uiState,
                actionState,
                onDisable,
                onClose,
            )
    }
}

@Composable
private fun ShareLinksMain(
    success: ShareLinksUiState.Success,
    actionState: ActionState<Unit>,
    onDisable: (ShareLink) -> Unit,
    onClose: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Whole seconds since the epoch, compared directly with each link's expiredAt in the filter
    // below.
    var timestamp by remember { mutableLongStateOf(System.currentTimeMillis() / 1000) }
    // The loop runs in the composition's scope, so it stops when the list leaves composition. Each
    // write to timestamp recomposes the list and reruns the filter, so an expired link can stay
    // visible for up to ten seconds. For example, with expiredAt = 1000, a tick at 995 keeps the
    // link and the next tick at 1005 removes it.
    LaunchedEffect(Unit) {
        scope.launch {
            while (true) {
                timestamp = System.currentTimeMillis() / 1000
                delay(10.seconds)
            }
        }
    }

    // Inactive links and expired links are dropped, then the rest are sorted newest first by
    // createdAt. This runs again on every recomposition.
    val shareLinks = success.links
        .filter { it.link.isActive }
        .filter { timestamp < it.link.expiredAt }
        .sortedByDescending { it.link.createdAt }

    C2Scaffold(
        title = getS(R.string.title__active_shared_link),
        onBack = onClose,
    ) {
        if (actionState is ActionState.Loading) {
            // A null close action means the mask cannot be dismissed while the revoke is running.
            C2FullScreenMask(null)
        }

        LazyColumn {
            // cipher
            item {
                CipherListItem(cipher = success.cipher)
                Height(C2Theme.paddings.m7)
            }

            // share links
            itemsIndexed(shareLinks) { _, linkData ->
                ShareLinksListItem(
                    data = linkData,
                    onDisable = {
                        onDisable(linkData.link)
                    },
                )
            }

            // no active share links
            item {
                // The item is always in the list, but it draws the text only when no link passes
                // the filters.
                if (shareLinks.isEmpty()) {
                    Text(
                        text = with(
                            R.string.description__no_active_shared_link_mobile,
                            "item_name" to success.cipher.data.name,
                        ),
                        modifier =
                            Modifier
                                .padding(horizontal = C2Theme.paddings.m5)
                                .padding(top = C2Theme.paddings.m3, bottom = C2Theme.paddings.m5)
                                .resourceId("no_active_share_links"),
                    )
                }
            }
        }
    }
}

@Composable
internal fun ShareLinksListItem(
    data: ShareLinkData,
    onDisable: () -> Unit,
) {
    val clipboard = koinInject<ClipboardHandler>()
    // Local to each row; setting it to true shows that row's confirmation dialog.
    var disable by remember { mutableStateOf(false) }
    val menuState = rememberMenuState()

    C2MenuAnchor(
        state = menuState,
        options = listOf(
            C2MenuOption.Item(
                name = getS(R.string.action__revoke_link),
                onClick = { disable = true },
            ),
        ),
    ) {
        C2ListItem(
            title = data.link.createdTime,
            secondaryText = data.data.name + (data.data.description?.ifBlank { null }?.let { " | $it" } ?: ""),
            onClick = menuState::show,
            horizontalPadding = C2Theme.paddings.m5,
            resourceId = data.data.name + "_share_link",
            trailing = {
                C2IconButton(
                    icon = getP(R.drawable.icn_copy),
                    resourceId = "copy",
                    onClick = { clipboard.copy(data.link.getUrl(), false) },
                )
            },
        )
    }

    if (disable) {
        DisableLinkDialog(
            time = data.link.createdTime,
            onDismissRequest = { confirmed ->
                disable = false
                // null means the dialog was cancelled
                if (confirmed != null) {
                    onDisable()
                }
            },
        )
    }
}
