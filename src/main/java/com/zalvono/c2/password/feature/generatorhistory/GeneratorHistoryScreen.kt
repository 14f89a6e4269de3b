/*
 * Shows the password generator history as a list where each entry can be copied or deleted, and
 * the whole list can be revealed, hidden or cleared. GeneratorHistoryRoute collects the entries
 * from the view model as lifecycle-aware state and passes them, with the delete callbacks, into
 * the stateless screen. The screen keeps the shared reveal flag, the clear-all dialog flag and a
 * snackbar host. Each row keeps its own menu and confirmation flag. Both delete paths go through
 * ConfirmDeleteDialog, and only a confirmed result calls the delete callback and shows a snackbar.
 */
package com.zalvono.c2.password.feature.generatorhistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2BaseListItem
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.layout.C2IconButton
import com.zalvono.c2.composable.layout.C2MenuAnchor
import com.zalvono.c2.composable.layout.C2MenuOption
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.layout.rememberMenuState
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.common.with
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.clipboard.ClipboardHandler
import com.zalvono.c2.password.core.ui.page.NoItems
import com.zalvono.c2.password.data.generator.model.GeneratorHistoryEntry
import java.text.DateFormat
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun GeneratorHistoryRoute(
    onBack: () -> Unit
) {
    // koinViewModel resolves the view model through Koin, scoped to the current view model store
    // owner, so the same instance is kept across recompositions.
    val viewModel = koinViewModel<GeneratorHistoryViewModel>()
    // Entries are collected only while the lifecycle is at least started, and each list emitted by
    // entries recomposes the screen with it.
    val historyEntries by viewModel.entries.collectAsStateWithLifecycle()

    GeneratorHistoryScreen(
        historyEntries = historyEntries,
        onDelete = viewModel::delete,
        onDeleteAll = { viewModel.deleteAll() },
        onBack = onBack
    )
}

@Composable
private fun GeneratorHistoryScreen(
    historyEntries: List<GeneratorHistoryEntry>,
    onDelete: (GeneratorHistoryEntry) -> Unit,
    onDeleteAll: () -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // This flag uses plain remember, so the clear-all dialog closes if the activity is recreated,
    // while isRevealed below is restored from saved state.
    val showClearDialog = remember { mutableStateOf(false) }
    // The flag starts false, so passwords first appear masked. Every row reads this one flag, so a
    // single menu action reveals or hides all entries at once.
    val isRevealed = rememberSaveable { mutableStateOf(value = false) }

    C2Scaffold(
        modifier = Modifier.resourceId("generator_history_screen"),
        title = getS(R.string.title__generator_history),
        options = listOf(
            if (isRevealed.value) {
                // Only one toggle item is offered at a time: while revealed the menu shows hide
                // (resource id "hide"), otherwise it shows reveal ("reveal").
                C2MenuOption.Item(
                    name = getS(R.string.action__hide_all_passwords),
                    resourceId = "hide",
                    onClick = { isRevealed.value = false }
                )
            } else {
                C2MenuOption.Item(
                    name = getS(R.string.action__reveal_all_passwords),
                    resourceId = "reveal",
                    onClick = { isRevealed.value = true }
                )
            },
            C2MenuOption.Item(
                name = getS(R.string.action__clear_all_pass_gen_entries),
                resourceId = "delete",
                onClick = { showClearDialog.value = true }
            )
        ),
        snackbarHostState = snackbarHostState,
        onBack = onBack
    ) {
        // An empty list shows the NoItems placeholder instead of the column, so the limit hint is
        // never shown when there are no entries.
        if (historyEntries.isEmpty()) {
            NoItems()
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Every entry is composed at once inside one scrolling Column, in list order. A
                // confirmed row delete passes the entry to onDelete and then launches a coroutine
                // for the single-entry snackbar, because showSnackbar suspends and must run in a
                // coroutine.
                historyEntries.forEach { entry ->
                    HistoryListItem(
                        entry = entry,
                        isRevealed = isRevealed.value,
                        onDelete = {
                            onDelete(it)
                            coroutineScope.launch {
                                snackbarHostState.showSnackbar(
                                    message = context.getString(
                                        R.string.description__cleared_selected_pass_gen_entry
                                    )
                                )
                            }
                        }
                    )
                }

                // The threshold and the count passed to the hint through with are both the literal
                // 30. With 29 entries no hint is shown; with 30 or more it appears below the last
                // row.
                if (historyEntries.size >= 30) {
                    Text(
                        text = getS(R.string.description__pass_gen_entries_limit_hint)
                            .with("count" to "30"),
                        modifier = Modifier
                            .padding(
                                horizontal = C2Theme.paddings.m5,
                                vertical = C2Theme.paddings.m3
                            )
                            .resourceId("history_max_limit_hint"),
                        color = C2Theme.colors.lC2,
                        style = C2Theme.typography.lF8
                    )
                }
            }
        }
    }

    // The dialog stays composed while the flag is true. The callback clears the flag before
    // checking the result, so both cancel and confirm close it.
    if (showClearDialog.value) {
        ConfirmDeleteDialog(
            isClearAll = true,
            onDismissRequest = { isConfirmed ->
                showClearDialog.value = false
                if (isConfirmed != null) {
                    // Delete-all runs before the snackbar is launched, and only when the dialog
                    // reports a non-null result.
                    onDeleteAll()
                    coroutineScope.launch {
                        snackbarHostState.showSnackbar(
                            message = context.getString(
                                R.string.description__cleared_all_pass_gen_entries
                            )
                        )
                    }
                }
            }
        )
    }
}

@Composable
private fun HistoryListItem(
    entry: GeneratorHistoryEntry,
    isRevealed: Boolean,
    onDelete: (GeneratorHistoryEntry) -> Unit
) {
    // Each row owns its menu and confirmation state, so opening the menu or dialog on one entry
    // leaves the other rows untouched.
    val menuState = rememberMenuState()
    val showDeleteConfirm = remember { mutableStateOf(false) }
    // The clipboard handler is injected through Koin. The copy button passes it entry.password
    // even while the shown text is masked.
    val clipboardHandler: ClipboardHandler = koinInject()

    C2MenuAnchor(
        state = menuState,
        options = listOf(
            C2MenuOption.Item(
                name = getS(R.string.action__clear),
                resourceId = "delete",
                onClick = { showDeleteConfirm.value = true }
            )
        )
    ) {
        // A long click opens the anchored menu. Its only item, clear, raises this row's
        // confirmation dialog rather than deleting at once.
        C2BaseListItem(
            horizontalPadding = C2Theme.paddings.m5,
            resourceId = "history_item",
            onLongClick = menuState::show,
            leading = {
                C2IconButton(
                    icon = getP(R.drawable.icn_copy),
                    contentDescription = getS(R.string.action__copy),
                    resourceId = "copy",
                    onClick = { clipboardHandler.copy(entry.password) }
                )
            },
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The timestamp is formatted with the default locale's date and time style, so
                    // the shown text depends on device settings.
                    Text(
                        text = DateFormat.getDateTimeInstance()
                            .format(entry.timestamp),
                        color = C2Theme.colors.lC2,
                        style = C2Theme.typography.lF8
                    )
                    // Masked text is always eight bullets whatever the password length, so the
                    // length is hidden too.
                    Text(
                        text =
                            if (isRevealed) entry.password
                            else "•".repeat(8),
                        color = C2Theme.colors.lC1,
                        style = C2Theme.typography.lF5
                    )
                }
            }
        )
    }

    if (showDeleteConfirm.value) {
        ConfirmDeleteDialog(
            isClearAll = false,
            onDismissRequest = { isConfirmed ->
                showDeleteConfirm.value = false
                if (isConfirmed != null) {
                    // This runs only after confirmation; the screen's handler then deletes through
                    // the view model and shows the snackbar.
                    onDelete(entry)
                }
            }
        )
    }
}

// onDismissRequest gets Unit when the deletion is confirmed, null when the dialog is dismissed
@Composable
private fun ConfirmDeleteDialog(isClearAll: Boolean, onDismissRequest: (Unit?) -> Unit) {
    // The title picks the all-entries or single-entry wording from isClearAll, and the body is
    // empty. Cancel and the dialog's own dismiss request both report null, so only the clear
    // button, drawn in lC104, confirms.
    C2AlertDialog(
        title =
            if (isClearAll) getS(R.string.title__clear_all_pass_gen_entries_dialog)
            else getS(R.string.title__clear_selected_pass_gen_entry_dialog),
        onDismissRequest = { onDismissRequest(null) },
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__cancel),
                resourceId = "cancel",
                onClick = { onDismissRequest(null) }
            )
            C2DialogButton(
                text = getS(R.string.action__clear),
                color = C2Theme.colors.lC104,
                resourceId = "delete",
                onClick = { onDismissRequest(Unit) }
            )
        },
        content = {}
    )
}
