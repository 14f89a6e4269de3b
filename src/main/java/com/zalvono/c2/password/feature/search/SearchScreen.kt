/*
 * Shows a search page over ciphers that switches between recent searches and a filtered list.
 * SearchRoute gets SearchViewModel from Koin and collects its state in a lifecycle-aware way. It
 * also wraps navigation so that a chosen cipher is first reported to the view model with
 * markSearched and then passed on by id. SearchScreen owns the list config, a keyword plus filters
 * edited by the app bar and the filter row. When the keyword is empty and nothing can be cleared,
 * it lists uiState.recentSearches under a title; otherwise it lists the ciphers that
 * config.configure keeps.
 */
package com.zalvono.c2.password.feature.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zalvono.c2.composable.layout.C2SearchAppBar
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.CipherListConfig
import com.zalvono.c2.password.core.ui.cipher.CipherListConfigRow
import com.zalvono.c2.password.core.ui.cipher.CipherList

import org.koin.compose.viewmodel.koinViewModel

@Composable
fun SearchRoute(onNavigateToCipher: (String) -> Unit, onBack: () -> Unit) {
    val viewModel = koinViewModel<SearchViewModel>()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on the view model and the callback, so the same lambda instance reaches SearchScreen
    // across recompositions until one of them changes.
    val navigateToCipher = remember(viewModel, onNavigateToCipher) {
        { cipher: Cipher ->
            viewModel.markSearched(cipher.id)
            // Runs after markSearched, so the view model hears of the selection before the caller
            // navigates away.
            onNavigateToCipher(cipher.id)
        }
    }

    SearchScreen(uiState = uiState, onNavigateToCipher = navigateToCipher, onBack = onBack)
}

@Composable
private fun SearchScreen(
    uiState: SearchUiState,
    onNavigateToCipher: (Cipher) -> Unit,
    onBack: () -> Unit
) {
    // Held here rather than in the view model, and CipherListConfig.Saver lets it survive
    // recreation. Both the app bar and the filter row replace it with a new value instead of
    // mutating it.
    var config by rememberSaveable(stateSaver = CipherListConfig.Saver) { mutableStateOf(CipherListConfig()) }

    Scaffold(
        topBar = {
            C2SearchAppBar(
                value = config.keywordFilter,
                onValueChange = { config = config.copy(keywordFilter = it) },
                onBack = onBack,
                placeholder = getS(R.string.placeholder__search_all_items)
            )
        }
    ) { padding ->
        // Recent searches are shown while no keyword is typed and no filter is set
        val showRecentSearches = config.keywordFilter.isEmpty() && !config.canClear
        Column(modifier = Modifier.padding(padding)) {
            CipherListConfigRow(
                config = config,
                ciphers = uiState.ciphers,
                vaults = uiState.vaults,
                tags = uiState.tags,
                onConfigChanged = { config = it }
            )
            // Recomputed only when the cipher list or the config changes. It runs even while
            // recent searches are displayed, because this remember call sits outside the
            // condition.
            val filteredCiphers = remember(uiState.ciphers, config) { config.configure(uiState.ciphers) }
            val displayedCiphers = when {
                showRecentSearches -> uiState.recentSearches
                else -> filteredCiphers
            }

            CipherList(
                ciphers = displayedCiphers,
                vaults = uiState.vaults,
                tags = uiState.tags,
                onClickCipher = onNavigateToCipher,
                header = {
                    if (showRecentSearches) {
                        // This title appears only in recent-search mode, so the filtered list has
                        // no header.
                        Text(
                            text = getS(R.string.title__recent_search),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 11.dp)
                                .resourceId("search_recent_title"),
                            color = C2Theme.colors.LC1,
                            style = C2Theme.typography.LF7
                        )
                    }
                }
            )
        }
    }
}
