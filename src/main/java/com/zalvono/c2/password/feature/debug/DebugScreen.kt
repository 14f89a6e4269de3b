/*
 * Builds a debug screen. DebugRoute gets a DebugViewModel from Koin, collects its uiState and
 * syncState flows with lifecycle awareness, and passes both, plus the model's action methods, to
 * the private DebugScreen. DebugScreen picks what to show from the UI state: an error page, a
 * loading screen, or a scrollable list of info rows and action rows. After the scaffold it shows a
 * loading or error dialog driven by the action state, on top of whichever page is visible. Copying
 * debug info and clearing logs run inside the screen itself rather than through the model.
 */
package com.zalvono.c2.password.feature.debug

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.password.core.log.C2Log
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.ui.clipboard.ClipboardHandler
import com.zalvono.c2.password.core.ui.dialog.LoadingDialog
import com.zalvono.c2.password.core.ui.dialog.error.ErrorDialog
import com.zalvono.c2.password.core.ui.list.Header
import com.zalvono.c2.password.core.ui.list.SettingsListItem
import com.zalvono.c2.password.core.ui.page.FatalErrorPage
import com.zalvono.c2.password.core.ui.screen.LoadingScreen
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.feature.debug.model.DebugInfo
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Entry point for navigation. It connects the view model's flows and methods to the stateless
 * screen, so the screen can be rendered with plain values and callbacks.
 */
@Composable
fun DebugRoute(
    onBack: () -> Unit,
) {
    val model = koinViewModel<DebugViewModel>()
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Whatever the model emits on syncState drives the dialogs at the end of DebugScreen,
    // whichever action row started it.
    val actionState by model.syncState.collectAsStateWithLifecycle()

    DebugScreen(
        uiState = uiState,
        actionState = actionState,
        onForceSync = model::forceSync,
        onClearRecentSearches = model::clearRecentSearches,
        onClearAttachmentCache = model::clearAttachmentCache,
        onForceLock = model::forceLock,
        onPair = model::pair,
        onUnpair = model::unpair,
        onBack = onBack,
    )
}

@Composable
private fun DebugScreen(
    uiState: DebugUiState,
    actionState: ActionState<Unit>,
    onForceSync: () -> Unit,
    onClearRecentSearches: () -> Unit,
    onClearAttachmentCache: () -> Unit,
    onForceLock: () -> Unit,
    onPair: () -> Unit,
    onUnpair: () -> Unit,
    onBack: () -> Unit,
) {
    // The clipboard handler is injected here rather than supplied by the view model; only the copy
    // row uses it.
    val clipboardHandler = koinInject<ClipboardHandler>()
    C2Scaffold(
        title = "Debug",
        onBack = onBack,
    ) {
        // Only Success carries debugInfo, so the info and action rows exist only in that state;
        // the Error and Loading branches render no rows at all.
        when (uiState) {
            is DebugUiState.Error -> FatalErrorPage()
            is DebugUiState.Loading -> LoadingScreen()
            is DebugUiState.Success -> {
                val debugInfo = uiState.debugInfo
                // The scroll state is remembered so the list keeps its position across
                // recompositions.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    Header(text = "Info")

                    SettingsListItem(
                        text = "ID",
                        secondaryText = debugInfo.id,
                        resourceId = "user_id",
                    )

                    // The whole DebugInfo is serialised to JSON with the shared Moshi instance
                    // when the row is clicked, so the copy reflects the state shown at that
                    // moment.
                    SettingsListItem(
                        text = "Copy debug info",
                        onClick = {
                            val json = moshiSingleton
                                .adapter(DebugInfo::class.java)
                                .toJson(debugInfo)
                            clipboardHandler.copy(json, false)
                        },
                        resourceId = "copy_debug_info",
                    )

                    Header(text = "Features")

                    SettingsListItem(
                        text = "Force sync",
                        onClick = onForceSync,
                        resourceId = "force_sync",
                    )

                    // Clearing logs calls C2Log directly, so it reports no progress or errors
                    // through actionState.
                    SettingsListItem(
                        text = "Clear logs",
                        onClick = { C2Log.clear() },
                        resourceId = "clear_logs",
                    )

                    SettingsListItem(
                        text = "Clear recent searches",
                        onClick = onClearRecentSearches,
                        resourceId = "clear_recent_searches",
                    )

                    SettingsListItem(
                        text = "Clear attachment cache",
                        onClick = onClearAttachmentCache,
                        resourceId = "clear_attachment_cache",
                    )

                    Header(text = "Lock")

                    // The boolean is shown with toString, so the row reads "true" or "false".
                    SettingsListItem(
                        text = "Lock Status",
                        secondaryText = debugInfo.lockUserExists.toString(),
                        resourceId = "lock",
                    )

                    SettingsListItem(
                        text = "Force lock",
                        onClick = onForceLock,
                        resourceId = "force_lock",
                    )

                    Header(text = "Sns")

                    SettingsListItem(
                        text = "Sns Status",
                        secondaryText = debugInfo.snsUserExists.toString(),
                        resourceId = "sns",
                    )

                    SettingsListItem(
                        text = "Token",
                        secondaryText = debugInfo.snsTokenExists.toString(),
                        resourceId = "sns",
                    )

                    SettingsListItem(
                        text = "Pair",
                        onClick = onPair,
                        resourceId = "pair",
                    )

                    SettingsListItem(
                        text = "Unpair",
                        onClick = onUnpair,
                        resourceId = "unpair",
                    )
                }
            }
        }
    }

    // Placing this after the scaffold draws the dialog over the page content. Every Loading state
    // shows the same "Syncing..." text, and any other state shows no dialog.
    when (actionState) {
        is ActionState.Loading -> {
            LoadingDialog(
                text = "Syncing...",
            )
        }

        is ActionState.Error -> {
            // Dismissing the error dialog calls onBack, so it leaves the debug screen instead of
            // only closing the dialog.
            ErrorDialog(
                exception = actionState.exception,
                onDismissRequest = { onBack() },
            )
        }

        else -> Unit
    }
}
