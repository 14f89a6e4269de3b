/*
 * Shows a cipher's edit history and lets the user restore one past version. CipherHistoryRoute
 * gets the view model from Koin, collects its uiState and restoreState, and passes them to the
 * stateless CipherHistoryScreen, which shows an error, a loading mask or the content depending on
 * the UI state. Within the content, a saved, nullable history id switches between the list of
 * records and the detail of one record. The detail view asks for confirmation in a dialog before
 * it calls restore with that record's id, and the whole flow closes once restoreState reports
 * success.
 */
package com.zalvono.c2.password.feature.cipherhistory

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel

import com.zalvono.c2.composable.layout.C2AppBarAction
import com.zalvono.c2.composable.layout.C2FullScreenMask
import com.zalvono.c2.composable.layout.C2ListItem
import com.zalvono.c2.composable.layout.C2RichText
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.s
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.CipherIcon
import com.zalvono.c2.password.core.ui.cipher.CipherListItem
import com.zalvono.c2.password.core.ui.cipher.getNameString
import com.zalvono.c2.password.core.ui.detail.CipherDetail
import com.zalvono.c2.password.core.ui.screen.ErrorScreen
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.with
import com.zalvono.c2.password.data.password.cipher.model.history.CipherHistory
import com.zalvono.c2.password.data.password.model.CipherModifier
import com.zalvono.c2.password.feature.cipherhistory.ui.ConfirmRestoreDialog

@Composable
fun CipherHistoryRoute(onClose: () -> Unit) {
    val viewModel = koinViewModel<CipherHistoryViewModel>()
    // Collection follows the lifecycle, so state changes are only picked up while the screen is at
    // least started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val restoreState by viewModel.restoreState.collectAsStateWithLifecycle()

    CipherHistoryScreen(
        state = state,
        restoreState = restoreState,
        onRestore = viewModel::restore,
        onClose = onClose
    )
}

@Composable
private fun CipherHistoryScreen(
    state: CipherHistoryUiState,
    restoreState: ActionState<Unit>,
    onRestore: (String) -> Unit,
    onClose: () -> Unit
) {
    // Keyed on restoreState, so the effect runs again each time a new restore state arrives. On
    // success it calls the route's onClose, which leaves the history flow entirely rather than
    // just the detail view.
    LaunchedEffect(restoreState) {
        if (restoreState.isSuccess) {
            onClose()
        }
    }
    when (state) {
        is CipherHistoryUiState.Error -> ErrorScreen(onClose)

        is CipherHistoryUiState.Loading -> C2FullScreenMask(onDismiss = onClose)

        is CipherHistoryUiState.Success -> CipherHistoryMain(
            state,
            restoreState = restoreState,
            onRestore = onRestore,
            onClose
        )
    }
}

@Composable
private fun CipherHistoryMain(
    state: CipherHistoryUiState.Success,
    restoreState: ActionState<Unit>,
    onRestore: (String) -> Unit,
    onClose: () -> Unit
) {
    // Null means the list is shown; any id means that record's detail is shown. rememberSaveable
    // keeps the choice across recreation.
    var activeCipherHistoryId by rememberSaveable { mutableStateOf<String?>(null) }

    if (activeCipherHistoryId == null) {
        CipherHistoryList(
            state,
            onClickHistory = { activeCipherHistoryId = it },
            onClose = onClose
        )
    } else {
        val cipher = state.cipher
        // The saved id must still exist in histories, because first throws if no record matches.
        val history = state.histories.first { it.id == activeCipherHistoryId }

        // The detail's onClose only clears the selection, so back from a record returns to the
        // list instead of closing the screen.
        CipherHistoryDetail(
            cipher = cipher,
            history = history,
            restoreState = restoreState,
            onRestore = onRestore,
            onClose = { activeCipherHistoryId = null },
        )
    }
}

@Composable
private fun CipherHistoryList(
    state: CipherHistoryUiState.Success,
    onClickHistory: (String) -> Unit,
    onClose: () -> Unit
) {
    C2Scaffold(
        modifier = Modifier.resourceId("cipher_history_screen"),
        title = R.string.title__cipher_history.s,
        onBack = onClose
    ) {
        LazyColumn {
            // The header row shows the current cipher, followed by one row per history record.
            item {
                CipherListItem(cipher = state.cipher)
                Height(C2Theme.paddings.m7)
            }

            // The index is ignored and no key is given, so rows are identified by position.
            itemsIndexed(state.histories) { _, history ->
                CipherHistoryListItem(
                    history = history,
                    onClick = { onClickHistory(history.id) }
                )
            }

            item {
                // The limit note appears only at 10 or more records (10 shows it, 9 does not), and
                // the text's count placeholder is filled with the same literal 10.
                if (state.histories.size >= 10) {
                    C2RichText(
                        modifier = Modifier
                            .padding(horizontal = C2Theme.paddings.m5)
                            .padding(
                                top = C2Theme.paddings.m3,
                                bottom = C2Theme.paddings.m5
                            ),
                        text = R.string.description__cipher_history_record_limit.s.with(
                            "count" to "10"
                        ),
                        resourceId = "cipher_history_record_limit"
                    )
                }
            }
        }
    }
}

@Composable
private fun CipherHistoryDetail(
    cipher: Cipher,
    history: CipherHistory,
    restoreState: ActionState<Unit>,
    onRestore: (String) -> Unit,
    onClose: () -> Unit,
) {
    // Saved so that the confirm dialog stays open across recreation.
    var showRestoreDialog: Boolean by rememberSaveable { mutableStateOf(false) }

    // Routes system back to the same onClose as the app bar, which returns to the list.
    BackHandler(onBack = onClose)
    C2Scaffold(
        modifier = Modifier.resourceId("cipher_history_detail_screen"),
        title = history.modifiedTime,
        actions = listOf(
            C2AppBarAction.Text(
                text = R.string.action__restore_history.s,
                resourceId = "restore",
                onClick = { showRestoreDialog = true },
                contentDescription = R.string.action__restore_history.s
            )
        ),
        onClose = onClose,
    ) {
        // While a restore is running, a full-screen mask with no dismiss action covers the detail.
        if (restoreState is ActionState.Loading) {
            C2FullScreenMask(null)
        }
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // Only data is swapped, so the title's name and icon reflect the historical record
            // while every other Cipher field comes from the current cipher.
            CipherHistoryTitle(cipher = cipher.copy(data = history.data))
            CipherDetail(data = history.data) {
                // Attachments are not restored together with the history record
                if (history.data.addons.filter {
                        // Both attachment kinds count, and a single match of either kind is enough
                        // to show the note.
                        it is CipherAddon.Attachment || it is CipherAddon.AttachmentV2
                    }.size > 0
                ) {
                    C2RichText(
                        modifier = Modifier
                            .padding(horizontal = C2Theme.paddings.m5)
                            .padding(top = C2Theme.paddings.m3),
                        text = R.string.description__attachment_restore_not_available.s,
                        resourceId = "attachment_restore_not_available"
                    )
                }
            }
        }
    }

    if (showRestoreDialog) {
        // The dialog compares the record's attachment count with the current cipher's count. A
        // non-null result means confirm and triggers the restore; a null result only hides the
        // dialog.
        ConfirmRestoreDialog(
            name = cipher.name,
            oldAttachmentCount = history.data.attachmentCount,
            newAttachmentCount = cipher.data.attachmentCount,
            onDismissRequest = {
                showRestoreDialog = false
                if (it != null) onRestore(history.id)
            }
        )
    }
}

@Composable
fun CipherHistoryTitle(cipher: Cipher) {
    C2ListItem(
        leading = { CipherIcon(cipher) },
        title = cipher.name,
        horizontalPadding = C2Theme.paddings.m5,
        resourceId = "cipher_history_title"
    )
}

@Composable
fun CipherHistoryListItem(
    history: CipherHistory,
    onClick: () -> Unit
) {
    // Admin modifiers show their name directly. Known users show their name too, while unknown
    // users have their name wrapped in the not-exist-member text. The row's resource id appends
    // "_history" to the record id, so id "a1" gives "a1_history".
    C2ListItem(
        title = history.modifiedTime,
        secondaryText = R.string.description__edited_by.s.with(
            "modifier" to when (val modifier = history.modifier) {
                is CipherModifier.Admin -> modifier.getNameString()
                is CipherModifier.User -> when (modifier.isKnown) {
                    true -> modifier.getNameString()
                    false -> R.string.description__not_exist_member.s.with(
                        "name" to modifier.getNameString()
                    )
                }
            }
        ),
        horizontalPadding = C2Theme.paddings.m5,
        onClick = onClick,
        resourceId = history.id + "_history"
    )
}
