package com.zalvono.c2.password.feature.alerts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.composable.layout.C2AppBarAction
import com.zalvono.c2.composable.layout.C2MenuOption
import com.zalvono.c2.composable.layout.C2PullRefreshAnchor
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.contentDescription
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.snackbar.LocalSnackbar
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.with
import com.zalvono.c2.password.data.password.alert.model.AlertType
import com.zalvono.c2.password.data.password.alert.model.AlertTypes
import com.zalvono.c2.password.data.password.model.CipherAlert
import com.zalvono.c2.password.feature.alerts.ui.CannotScanDialog
import java.text.DateFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/**
 * Entry point for the alerts destination: it gets the view model from Koin, collects its UI, scan
 * and refresh state flows in a lifecycle-aware way, and hands them to AlertsScreen. The ignore
 * state is passed on as a raw Flow so the screen can collect it itself, and a clicked cipher is
 * reduced to its id before navigating.
 */
@Composable
internal fun AlertsRoute(
    onNavigateToCipher: (String) -> Unit,
    onNavigateToAlertType: (type: AlertType) -> Unit,
    onNavigateToIgnoreAlerts: () -> Unit,
    onBack: () -> Unit,
) {
    // Koin provides the view model scoped to the current navigation entry, so all three state
    // collections below read from the same instance.
    val viewModel: AlertsViewModel = koinViewModel()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val scanState by viewModel.scanState.collectAsStateWithLifecycle()
    val refreshState by viewModel.refreshState.collectAsStateWithLifecycle()

    AlertsScreen(
        state = uiState,
        scanState = scanState,
        refreshState = refreshState,
        ignoreState = viewModel.ignoreState,
        onScan = viewModel::scan,
        onIgnoreAlert = { cipherAlert, alertType ->
            viewModel.ignoreAlert(cipherAlert, alertType)
        },
        onClickCipher = {
            onNavigateToCipher(it.id)
        },
        onClickAlertType = onNavigateToAlertType,
        onIgnoreAlerts = onNavigateToIgnoreAlerts,
        onRefresh = viewModel::refresh,
        onBack = onBack,
    )
}

/**
 * Stateless screen body. All data comes in as parameters and all user actions go out through
 * callbacks; the only local state is whether the cannot-scan dialog is showing.
 */
@Composable
private fun AlertsScreen(
    state: AlertsUiState,
    scanState: ActionState<Unit>,
    refreshState: ActionState<Unit>,
    ignoreState: Flow<Pair<String, AlertTypes>>,
    onScan: () -> Unit,
    onIgnoreAlert: (CipherAlert, AlertTypes) -> Unit,
    onClickCipher: (Cipher) -> Unit,
    onClickAlertType: (AlertType) -> Unit,
    onIgnoreAlerts: () -> Unit,
    onRefresh: () -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val snackbarHostState = LocalSnackbar.current
    val scope = rememberCoroutineScope()

    val lazyListState = rememberLazyListState()

    // Held with remember so the dialog stays open across recompositions until its dismiss callback
    // clears it.
    val canScanDialog = remember { mutableStateOf(false) }

    // Produces the last-scanned line. When state.updatedAt is null the result is an empty string,
    // and NoAlerts still shows a Text for it. Otherwise the timestamp is formatted with the
    // default date-time style and locale, then passed under the key "time" to the localized
    // pattern.
    val updatedAt = state.updatedAt?.let {
        val pattern = getS(R.string.description__last_scanned_on)
        val time = DateFormat.getDateTimeInstance().format(it)
        pattern with ("time" to time)
    }.orEmpty()

    // Because the key is Unit, this starts one collector when the screen enters composition. It is
    // not restarted if ignoreState, context or snackbarHostState later change. The launch runs in
    // the remembered scope, so the collector is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        scope.launch {
            ignoreState.collectIgnoreState(
                context = context,
                snackbarHostState = snackbarHostState,
            )
        }
    }

    // The top bar has one icon action that opens the ignored-alerts list and one overflow item
    // that starts a scan.
    C2Scaffold(
        modifier = Modifier.resourceId("alerts_screen"),
        title = getS(R.string.category__password_health),
        actions = listOf(
            C2AppBarAction.Icon(
                icon = getP(R.drawable.icn_ignore_password),
                resourceId = "ignored_password_alerts",
                contentDescription = "Ignored Password Alerts",
                onClick = onIgnoreAlerts,
            ),
        ),
        options = listOf(
            C2MenuOption.Item(getS(R.string.action__scan)) {
                // A scan is only requested when the UI state allows it. Otherwise the menu item
                // shows an explanation dialog and does not call the view model.
                if (state.canScan) {
                    onScan()
                } else {
                    canScanDialog.value = true
                }
            }
        ),
        onBack = onBack,
    ) {
        // The refresh indicator follows refreshState.isLoading, so it stays visible until the view
        // model reports that loading has finished. It is not driven by the gesture itself.
        C2PullRefreshAnchor(
            refreshing = refreshState.isLoading,
            onRefresh = onRefresh,
        ) { pullRefreshState ->
            AlertsScreenContent(
                lazyListState = lazyListState,
                scanState = scanState,
                configuration = configuration,
                uiState = state,
                onClickAlertType = onClickAlertType,
                lastScannedAt = updatedAt,
                onIgnoreAlert = onIgnoreAlert,
                onClickCipher = onClickCipher,
            ).Content(pullRefreshState)
        }
    }

    // The dialog is drawn outside the scaffold content so it overlays the whole screen. Dismissing
    // it resets the flag, which removes it from composition.
    if (canScanDialog.value) {
        CannotScanDialog(
            onDismissRequest = { canScanDialog.value = false },
        )
    }
}

/**
 * Clickable card that shows an alert category title and its count. The Material Card overload that
 * takes onClick is experimental, which is why the opt-in is needed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AlertTypeCard(
    modifier: Modifier = Modifier,
    title: String,
    count: Int,
    onClick: () -> Unit,
    color: Color? = null,
    resourceId: String,
) {
    Box(
        modifier = modifier.resourceId(resourceId),
    ) {
        // The Card's own elevation is zero and the shadow comes from the modifier instead, so its
        // softer black tint at 20% alpha replaces the default Material shadow.
        Card(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .shadow(
                    elevation = 16.dp,
                    ambientColor = Color.Black.copy(alpha = 0.2f),
                    spotColor = Color.Black.copy(alpha = 0.2f),
                ),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = C2Theme.colors.lC14,
            elevation = 0.dp,
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 8.dp),
                    color = C2Theme.colors.lC1,
                    maxLines = 1,
                    style = C2Theme.typography.lF7,
                )
                // The accent color is used only for a nonzero count when a color is supplied. For
                // example, count 3 with a red color renders red, while count 0 with red, or any
                // count with null, uses lC1. The content description "count" lets the number be
                // found on its own.
                Text(
                    text = count.toString(),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 16.dp)
                        .contentDescription("count"),
                    color = if (count == 0 || color == null) C2Theme.colors.lC1 else color,
                    maxLines = 1,
                    style = C2Theme.typography.lF3,
                )
            }
        }
    }
}

/**
 * Empty-state block shown when there are no alerts. It shows a title, an explanation, and the
 * already-formatted last-scan text passed in by the caller.
 */
@Composable
fun NoAlerts(
    lastScannedAt: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(36.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.title__no_alerts),
            color = C2Theme.colors.lC1,
            style = C2Theme.typography.lF4,
        )

        Height(8.dp)

        Text(
            text = stringResource(R.string.description__no_alerts),
            color = C2Theme.colors.lC2,
            textAlign = TextAlign.Center,
            style = C2Theme.typography.lF8,
        )

        // Uses the theme padding value rather than a fixed dp, so the gap before the timestamp
        // follows the theme's spacing.
        Height(C2Theme.paddings.m3)

        Text(
            text = lastScannedAt,
            color = C2Theme.colors.lC2,
            style = C2Theme.typography.lF8,
        )
    }
}
