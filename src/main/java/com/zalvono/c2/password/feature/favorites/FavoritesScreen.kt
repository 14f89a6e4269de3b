/*
 * Connects the favorites view model to a scaffolded cipher list. The route gets the view model
 * from Koin and collects its UI and action state flows. It then passes plain values and callbacks
 * to a stateless screen. Refresh and delete go straight to the view model. Opening a cipher passes
 * only its id to the caller's navigation lambda.
 */
package com.zalvono.c2.password.feature.favorites

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.CipherList
import com.zalvono.c2.password.core.ui.util.ActionState
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun FavoritesRoute(
    onNavigateToCipher: (String) -> Unit,
    onSearch: () -> Unit,
) {
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so recomposition reuses
    // the same view model and its state instead of creating a new one.
    val viewModel = koinViewModel<FavoritesViewModel>()
    // Collection pauses while the lifecycle is below STARTED, so a backgrounded screen stops
    // consuming the flow but keeps the last value it received.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val actionState by viewModel.actionState.collectAsStateWithLifecycle()
    FavoritesScreen(
        uiState = uiState,
        actionState = actionState,
        onRefresh = viewModel::refresh,
        onSearch = onSearch,
        onClickCipher = { onNavigateToCipher(it.id) },
        onDeleteCipher = viewModel::deleteCipher,
    )
}

@Composable
private fun FavoritesScreen(
    uiState: FavoritesUiState,
    actionState: ActionState<Unit>,
    onRefresh: () -> Unit,
    onSearch: () -> Unit,
    onClickCipher: (Cipher) -> Unit,
    onDeleteCipher: (Cipher) -> Unit,
) {
    C2Scaffold(
        modifier = Modifier.resourceId("favorites_screen"),
        title = getS(R.string.category__favorite),
        onSearch = onSearch
    ) {
        val vaults = uiState.vaults
        val ciphers = uiState.ciphers
        val tags = uiState.tags
        // The list's refreshing indicator follows the view model's single action state, not a flag
        // specific to refresh.
        val actionRunning = actionState.isLoading()
        CipherList(
            ciphers = ciphers,
            vaults = vaults,
            tags = tags,
            header = FavoritesScreenContent.offlineCardHeader,
            banner = FavoritesScreenContent.globalAlertBanner,
            isRefreshing = actionRunning,
            onRefresh = onRefresh,
            onClickCipher = onClickCipher,
            onDeleteCipher = onDeleteCipher,
            empty = FavoritesScreenContent.noFavorites
        )
    }
}
