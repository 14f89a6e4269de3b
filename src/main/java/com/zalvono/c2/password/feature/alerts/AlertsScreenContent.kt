/*
 * Builds the alerts screen as a single scrolling list that supports pull-to-refresh: a header
 * driven by scanState, a summary built from uiState and configuration, then either an empty item
 * or one row per cipher alert with a footer. The class holds the state and callbacks given at
 * construction, and Content needs a PullRefreshState from the caller.
 */
package com.zalvono.c2.password.feature.alerts

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.ui.alert.AlertListItem
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.data.password.alert.model.AlertType
import com.zalvono.c2.password.data.password.alert.model.AlertTypes
import com.zalvono.c2.password.data.password.model.CipherAlert

/**
 * No field here is mutable, so showing different data means building a new instance with new
 * arguments.
 */
internal class AlertsScreenContent(
    private val lazyListState: LazyListState,
    private val scanState: ActionState<Unit>,
    private val configuration: Configuration,
    private val uiState: AlertsUiState,
    private val onClickAlertType: (AlertType) -> Unit,
    private val lastScannedAt: String,
    private val onIgnoreAlert: (CipherAlert, AlertTypes) -> Unit,
    private val onClickCipher: (Cipher) -> Unit,
) {
    /**
     * The opt-in is needed because pullRefresh is an experimental Material API.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Content(pullRefreshState: PullRefreshState) {
        // Passing lazyListState in keeps the scroll position under the caller's control across
        // recompositions.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState),
            state = lazyListState,
        ) {
            alertsScreenHeaderItem(
                scanState = scanState,
            )

            alertsScreenSummaryItem(
                configuration = configuration,
                uiState = uiState,
                onClickAlertType = onClickAlertType,
            )

            // When there are no alerts, lastScannedAt goes to the empty item instead of the
            // footer, so it appears once in both branches.
            if (uiState.cipherAlerts.isEmpty()) {
                alertsScreenEmptyItem(lastScannedAt = lastScannedAt)
            } else {
                // No key is given, so rows are tracked by position. The ignore lambda pairs this
                // row's alert with the AlertTypes value the row passes back.
                itemsIndexed(uiState.cipherAlerts) { _, alert ->
                    AlertListItem(
                        alert,
                        true,
                        { onIgnoreAlert(alert, it) },
                        { onClickCipher(alert.cipher) },
                    )
                }

                // Footer showing when the last scan happened
                item {
                    Text(
                        text = lastScannedAt,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        color = C2Theme.colors.LC2_0,
                        style = C2Theme.typography.LF8,
                    )
                }
            }
        }
    }
}
