/*
 * Shows the ciphers whose alerts have been ignored, and lets the user filter them by keyword, pull
 * to refresh, open a cipher or restore an ignored alert. IgnoreAlertsRoute gets the view model
 * from Koin and collects its list and refresh state as lifecycle-aware state. It passes these,
 * with the view model's callbacks, into the stateless IgnoreAlertsScreen. Restore results arrive
 * on a separate flow, which the screen collects and turns into snackbar messages. The list records
 * its own measured height so that the empty-state page can fill it.
 */
package com.zalvono.c2.password.feature.ignorealerts

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.composable.layout.C2PullRefreshAnchor
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.alert.IgnoreAlertListItem
import com.zalvono.c2.password.core.ui.bar.SearchBar
import com.zalvono.c2.password.core.ui.page.NoItems
import com.zalvono.c2.password.core.ui.snackbar.LocalSnackbar
import com.zalvono.c2.password.core.ui.util.with
import com.zalvono.c2.password.data.password.alert.model.AlertTypes
import com.zalvono.c2.password.data.password.model.CipherIgnoreAlert
import com.zalvono.c2.password.core.ui.util.ActionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun IgnoreAlertsRoute(
    onNavigateToCipher: (cipherId: String) -> Unit,
    onBack: () -> Unit,
) {
    val viewModel: IgnoreAlertsViewModel = koinViewModel()
    // Collection pauses while the lifecycle is below STARTED, so the list updates only while the
    // screen is visible.
    val cipherIgnoreAlerts by viewModel.cipherIgnoreAlerts.collectAsStateWithLifecycle()
    val refreshState by viewModel.refreshState.collectAsStateWithLifecycle()

    IgnoreAlertsScreen(
        cipherIgnoreAlerts = cipherIgnoreAlerts,
        refreshState = refreshState,
        restoreState = viewModel.restoreState,
        onRestoreAlert = viewModel::restoreAlert,
        onClickCipher = { item: Cipher -> onNavigateToCipher(item.id) },
        onBack = onBack,
        onRefresh = viewModel::refresh,
    )
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun IgnoreAlertsScreen(
    cipherIgnoreAlerts: List<CipherIgnoreAlert>,
    refreshState: ActionState<Unit>,
    restoreState: Flow<Pair<String, AlertTypes>>,
    onRestoreAlert: (cipherIgnoreAlert: CipherIgnoreAlert, alertType: AlertTypes) -> Unit,
    onClickCipher: (cipher: Cipher) -> Unit,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
) {
    val context = LocalContext.current
    val snackbar = LocalSnackbar.current
    val coroutineScope = rememberCoroutineScope()
    // The Unit key starts this effect once, when the screen enters composition. Recomposition
    // never restarts it, so the restoreState flow instance seen first is the one collected.
    LaunchedEffect(key1 = Unit) {
        coroutineScope.launch {
            // Each emission pairs a string, shown as the message's name, with the type of alert
            // that was restored.
            restoreState.collect { (name, types) ->
                val message = when (types) {
                    AlertTypes.passwordRelated ->
                        context.getString(R.string.description__restored_password_alert_name)
                    AlertTypes.totpRelated ->
                        context.getString(R.string.description__restored_2fa_alert_name)
                    else -> context.getString(R.string.error__error__general_error_message)
                }
                // The pair's string fills the placeholder keyed "name" in the chosen message.
                snackbar.show(message.with("name" to name))
            }
        }
    }
    // The keyword survives configuration changes because it is kept with rememberSaveable.
    var searchKeyword by rememberSaveable { mutableStateOf("") }
    // The list is refiltered on every recomposition, so each keystroke in the search bar reapplies
    // the filter to the full list.
    val filteredIgnoreAlerts =
        cipherIgnoreAlerts.filter { it.cipher.matchesKeyword(searchKeyword) }
    // Holds the list's height in pixels. It is zero until the first layout, so the empty-state
    // page has no height in the first frame.
    var totalHeightPx by remember { mutableIntStateOf(0) }
    val totalHeightDp = with(LocalDensity.current) { totalHeightPx.toDp() }
    C2Scaffold(
        modifier = Modifier.resourceId("ignore_alerts_screen"),
        title = R.string.action__manage_alert_ignores.getS(),
        onBack = onBack,
    ) {
        // The refresh indicator stays shown while refreshState reports loading.
        C2PullRefreshAnchor(
            refreshing = refreshState.isLoading,
            onRefresh = onRefresh,
        ) { pullRefreshState ->
            Column {
                SearchBar(
                    value = searchKeyword,
                    onValueChange = { searchKeyword = it },
                )
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .pullRefresh(pullRefreshState)
                        .onGloballyPositioned { totalHeightPx = it.size.height },
                ) {
                    // When the filter leaves no matches, a single placeholder item is shown
                    // instead of rows.
                    if (filteredIgnoreAlerts.isEmpty()) {
                        item(key = "empty") {
                            // Sizing the placeholder to the list's own height makes the empty page
                            // fill the visible area below the search bar.
                            NoItems(modifier = Modifier.height(totalHeightDp))
                        }
                    }
                    // With no key given, rows are identified by their position. So animateItem
                    // animates changes by index, not by cipher.
                    itemsIndexed(items = filteredIgnoreAlerts) { index, it ->
                        IgnoreAlertListItem(
                            modifier = Modifier.animateItem(),
                            cipherIgnoreAlert = it,
                            onClick = { onClickCipher(it.cipher) },
                            onRestoreAlert = { alertType -> onRestoreAlert(it, alertType) }
                        )
                    }
                }
            }
        }
    }
}
