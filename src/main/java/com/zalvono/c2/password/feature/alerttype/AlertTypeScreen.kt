/*
 * Shows the cipher alerts of one alert type as a pull-to-refresh list, with a title and
 * description picked by type and a last-scanned footer. AlertTypeRoute gets the view model from
 * Koin, collects its uiState and refreshState with lifecycle awareness, and passes them with
 * callbacks to the private AlertTypeScreen. Refresh and ignore actions go back to the view model.
 * Ignore results come back through a flow that the screen turns into snackbars. Opening a cipher
 * is left to the caller, which receives only the cipher id.
 */
package com.zalvono.c2.password.feature.alerttype

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.alert.AlertListItem
import com.zalvono.c2.password.core.ui.snackbar.LocalSnackbar
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.with
import com.zalvono.c2.password.data.password.alert.model.AlertType
import com.zalvono.c2.password.data.password.alert.model.AlertTypes
import com.zalvono.c2.password.data.password.model.CipherAlert
import java.text.DateFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun AlertTypeRoute(
    onNavigateToCipher: (String) -> Unit,
    onBack: () -> Unit
) {
    // koinViewModel resolves the instance scoped to the current ViewModelStoreOwner, so
    // recompositions and configuration changes reuse the same view model.
    val viewModel: AlertTypeViewModel = koinViewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
    // state updates are gathered in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val refreshState by viewModel.refreshState.collectAsStateWithLifecycle()
    AlertTypeScreen(
        uiState = uiState,
        refreshState = refreshState,
        ignoreState = viewModel.ignoreState,
        onRefresh = viewModel::refresh,
        onIgnoreAlert = viewModel::ignoreAlert,
        onClickCipher = { cipher -> onNavigateToCipher(cipher.id) },
        onBack = onBack
    )
}

/**
 * Holds no state of its own beyond remembered UI objects, so it can be driven entirely by the
 * arguments.
 */
@Composable
private fun AlertTypeScreen(
    uiState: AlertTypeUiState,
    refreshState: ActionState<Unit>,
    ignoreState: Flow<Pair<String, AlertTypes>>,
    onRefresh: () -> Unit,
    onIgnoreAlert: (CipherAlert, AlertTypes) -> Unit,
    onClickCipher: (Cipher) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val snackbar = LocalSnackbar.current
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // The refreshing flag mirrors refreshState.isLoading, so the indicator keeps spinning until
    // the view model's refresh action leaves its loading state.
    val refreshingState = rememberPullRefreshState(
        refreshing = refreshState.isLoading,
        onRefresh = onRefresh
    )
    // When updatedAt is null the footer text is empty. Otherwise the timestamp is formatted with
    // the default locale's date-time style and put into the "time" placeholder.
    val lastScanTime: String = uiState.updatedAt?.let { updateAt ->
        getS(R.string.description__last_scanned_on).with(
            "time" to DateFormat.getDateTimeInstance().format(updateAt)
        )
    } ?: ""

    // Show a snackbar each time an alert gets ignored
    LaunchedEffect(Unit) {
        // The Unit key starts one collector when the screen enters composition. The job runs in
        // the remembered scope and is cancelled when AlertTypeScreen leaves composition. A
        // different ignoreState passed on later recompositions is not picked up.
        coroutineScope.launch {
            ignoreState.collect { (ignoredName, alertTypes) ->
                val resTip = when (alertTypes) {
                    // For example, ignoring a password alert on an entry named "Mail" selects the
                    // password message, and its "name" placeholder becomes "Mail". Any other
                    // AlertTypes value falls to the general error text.
                    AlertTypes.passwordRelated -> R.string.description__ignored_password_alert_name
                    AlertTypes.totpRelated -> R.string.description__ignored_2fa_alert_name
                    else -> R.string.error__error__general_error_message
                }
                val msg = context.getString(resTip)
                snackbar.show(msg.with("name" to ignoredName))
            }
        }
    }

    // Both this when and the one for the description have no else branch, so adding an AlertType
    // value requires a new branch in each.
    C2Scaffold(
        modifier = Modifier.resourceId("alert_type_screen"),
        title = when (uiState.type) {
            AlertType.CompromisedPassword -> getS(R.string.alert__compromised_summary_title)
            AlertType.WeakPassword -> getS(R.string.alert__weak_summary_title)
            AlertType.ReusedPassword -> getS(R.string.alert__reused_summary_title)
            AlertType.InactiveTotp -> getS(R.string.alert__inactive_2fa_summary_title)
        },
        onBack = onBack
    ) {
        // pullRefresh on the list means a downward drag at the top of the list triggers onRefresh.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(refreshingState),
            state = listState
        ) {
            // The description header is always the first list item, ahead of the alert rows.
            item {
                val summaryDesc = when (uiState.type) {
                    AlertType.CompromisedPassword -> getS(R.string.alert__compromised_description)
                    AlertType.WeakPassword -> getS(R.string.alert__weak_description)
                    AlertType.ReusedPassword -> getS(R.string.alert__reused_description)
                    AlertType.InactiveTotp -> getS(R.string.alert__inactive_2fa_description)
                }
                Text(
                    modifier = Modifier
                        .padding(horizontal = C2Theme.paddings.m5)
                        .padding(top = C2Theme.paddings.m5, bottom = C2Theme.paddings.m3),
                    text = summaryDesc,
                    color = C2Theme.colors.lC2,
                    style = C2Theme.typography.lF8
                )
            }
            // The list holds one type, so rows carry no critical badge; an ignore result arrives
            // through ignoreState as a snackbar.
            itemsIndexed(uiState.cipherAlerts) { _, cipherAlert ->
                AlertListItem(
                    cipherAlert = cipherAlert,
                    isCritical = false,
                    onIgnoreAlert = { onIgnoreAlert(cipherAlert, it) },
                    onClick = { onClickCipher(cipherAlert.cipher) }
                )
            }
            // The footer is always the last list item and may be empty text when no scan time is
            // known.
            item {
                Text(
                    modifier = Modifier
                        .padding(horizontal = C2Theme.paddings.m5, vertical = C2Theme.paddings.m3),
                    text = lastScanTime,
                    color = C2Theme.colors.lC2,
                    style = C2Theme.typography.lF8
                )
            }
        }
        // Declared after the list so it is drawn on top of it, pinned to the top centre of the
        // scaffold content.
        PullRefreshIndicator(
            refreshing = refreshState.isLoading,
            state = refreshingState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
