/*
 * Lets the user pick a saved login to autofill, or add one, from a list grouped by vault. The
 * route gets its view model from Koin, collects `uiState` only while the lifecycle is active, and
 * wraps the callbacks before passing them to a stateless screen. Picking a cipher finishes with
 * its id. Closing finishes with null. Adding navigates to the editor with the view model's `url`.
 * The screen keeps the search keyword itself and shows one of four states: loading, no items,
 * suggestions, or filtered results.
 */
package com.zalvono.c2.password.feature.autofillsearch

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.bar.SearchBar
import com.zalvono.c2.password.core.ui.bar.VaultSelectAppBar
import com.zalvono.c2.password.core.ui.screen.LoadingScreen
import com.zalvono.c2.password.data.autofillcipher.model.AutofillCipher
import com.zalvono.c2.password.feature.autofillsearch.ui.Search
import com.zalvono.c2.password.feature.autofillsearch.ui.Suggestions
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun AutofillSearchRoute(onNavigateToCipherEdit: (String) -> Unit, onFinish: (String?) -> Unit) {
    val viewModel: AutofillSearchViewModel = koinViewModel()

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The lambda is rebuilt only when the callback or the view model changes, and it reads
    // `viewModel.url` when tapped rather than during composition.
    val navigateToAddCipher = remember(onNavigateToCipherEdit, viewModel) { { onNavigateToCipherEdit(viewModel.url) } }
    val selectVault: (String?) -> Unit = remember(viewModel) { { viewModel.selectVault(it) } }
    // Only the cipher's id leaves this screen, so `onFinish` never sees the full `AutofillCipher`.
    val selectAutofillItem = remember(onFinish) { { cipher: AutofillCipher -> onFinish(cipher.id) } }
    val navigateExit = remember(onFinish) { { onFinish(null) } }

    AutofillSearchScreen(
        uiState = uiState,
        onAddCipher = navigateToAddCipher,
        onSelectVault = selectVault,
        onClickCipher = selectAutofillItem,
        onClose = navigateExit,
    )
}

@Composable
private fun AutofillSearchScreen(
    uiState: AutofillSearchUiState,
    onAddCipher: () -> Unit,
    onSelectVault: (String?) -> Unit,
    onClickCipher: (AutofillCipher) -> Unit,
    onClose: () -> Unit,
) {
    // The keyword lives here rather than in the view model, so filtering happens during
    // composition. `rememberSaveable` keeps the typed text across configuration changes and
    // process recreation.
    var searchKeyword by rememberSaveable { mutableStateOf("") }

    // Until the state is `Success`, the app bar gets a null selected vault and an empty vault
    // list.
    Scaffold(
        modifier = Modifier.resourceId("autofill_search_screen"),
        topBar = {
            VaultSelectAppBar(
                title = getS(R.string.action__autofill_dropdown_search_logins),
                selectedVaultId = (uiState as? AutofillSearchUiState.Success)?.selectedVaultId,
                vaults = (uiState as? AutofillSearchUiState.Success)?.vaults.orEmpty(),
                onAddClick = onAddCipher,
                onCloseClick = onClose,
                onSelectVault = onSelectVault,
            )
        },
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            Column {
                val onSearchKeywordUpdate = { keyword: String -> searchKeyword = keyword }
                SearchBar(
                    value = searchKeyword,
                    onValueChange = onSearchKeywordUpdate,
                )

                // Any new `uiState` value starts a crossfade. The keyword is read inside the
                // content, so typing recomposes the current target without animating.
                Crossfade(
                    targetState = uiState,
                    label = "autofill_state",
                ) { uiStateTarget ->
                    when {
                        // Branch order matters. The `!is` check smart-casts `uiStateTarget` to
                        // `Success` for the later branches. An empty cipher list shows the
                        // empty-state view even when a keyword is typed.
                        uiStateTarget !is AutofillSearchUiState.Success -> LoadingScreen()
                        uiStateTarget.ciphers.isEmpty() -> NoAutofillItems(onAddCipher = onAddCipher)
                        // With no keyword, the view model's split of suggestions and others is
                        // shown instead of the flat `ciphers` list.
                        searchKeyword.isEmpty() -> Suggestions(
                            suggestions = uiStateTarget.suggestions,
                            others = uiStateTarget.others,
                            onClickCipher = onClickCipher,
                        )

                        else -> Search(
                            filteredCiphers = uiStateTarget.ciphers.filter {
                                // Matching is a case-insensitive substring test against each
                                // searchable string, so "MAIL" matches a cipher whose strings
                                // include "gmail.com". If nothing matches, `Search` gets an empty
                                // list.
                                it.searchableStrings.any { s -> s.contains(searchKeyword, true) }
                            },
                            onClickCipher = onClickCipher,
                        )
                    }
                }
            }
        }
    }
}

/**
 * This is shown only when the vault has no ciphers at all. Its button calls the same `onAddCipher`
 * as the app bar's add action.
 */
@Composable
fun NoAutofillItems(onAddCipher: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .resourceId("no_autofill_items"),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(C2Theme.paddings.m5),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = getS(R.string.title__autofill_no_items),
                style = C2Theme.typography.lF4,
                color = C2Theme.colors.lC1,
            )
            Height(C2Theme.paddings.m3)
            Text(
                text = getS(R.string.description__autofill_empty),
                style = C2Theme.typography.lF8,
                color = C2Theme.colors.lC2,
                textAlign = TextAlign.Center,
            )
            Height(C2Theme.paddings.m5)
            // The `create_new_login` resource id lets UI tests find this button separately from
            // the app bar's add action.
            TextButton(
                onClick = onAddCipher,
                modifier = Modifier.resourceId("create_new_login"),
            ) {
                Text(
                    text = getS(R.string.action__autofill_create_new_login),
                    style = C2Theme.typography.LF7,
                )
            }
        }
    }
}
