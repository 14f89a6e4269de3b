/*
 * Builds the entries of the alerts screen list as LazyListScope extensions: a scanning header
 * driven by the scan ActionState, a grid of four alert-type summary cards with counts from
 * AlertsUiState, and an empty state showing when the last scan ran. Each extension adds exactly
 * one item, so the calling list decides their order. A separate suspend helper turns ignored-alert
 * events from a Flow into snackbar messages, one for each emission.
 */
package com.zalvono.c2.password.feature.alerts

import android.content.Context
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.snackbar.Snackbar
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.with
import com.zalvono.c2.password.data.password.alert.model.AlertType
import com.zalvono.c2.password.data.password.alert.model.AlertTypes
import kotlinx.coroutines.flow.Flow

// The "Scanning" label shows only while a scan runs.
internal fun LazyListScope.alertsScreenHeaderItem(scanState: ActionState<Unit>) = item {
    // The shared scanningLabel lambda needs the AnimatedVisibilityScope receiver this block
    // provides, so the label fades in and out as isLoading changes.
    AnimatedVisibility(visible = scanState.isLoading, content = scanningLabel)
}

// One card a type with its count; a tap opens that type's list. Landscape fits all four in a row.
internal fun LazyListScope.alertsScreenSummaryItem(
    configuration: Configuration,
    uiState: AlertsUiState,
    onClickAlertType: (AlertType) -> Unit,
) = item {
    // Each card is a triple of the type passed back on tap, the localized title and the count. The
    // list's order fixes the grid order: compromised, weak, reused, then inactive 2FA.
    val count = uiState.count
    val cards = listOf(
        Triple(AlertType.CompromisedPassword, getS(R.string.alert__compromised_summary_title), count.compromised),
        Triple(AlertType.WeakPassword, getS(R.string.alert__weak_summary_title), count.weak),
        Triple(AlertType.ReusedPassword, getS(R.string.alert__reused_summary_title), count.reused),
        Triple(AlertType.InactiveTotp, getS(R.string.alert__inactive_2fa_summary_title), count.inactiveTotp),
    )
    // In portrait, chunked(2) splits the four cards into two rows of two; in landscape, chunked(4)
    // gives a single row of four.
    val columns = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 2
    Column(modifier = Modifier.padding(horizontal = 8.dp)) {
        cards.chunked(columns).forEach { row ->
            Row {
                // weight(1f) on every card splits each row's width evenly between the cards in it.
                row.forEach { (type, title, number) ->
                    AlertTypeCard(
                        modifier = Modifier.weight(1f),
                        title = title,
                        count = number,
                        onClick = { onClickAlertType(type) },
                        color = when (type) {
                            // Only the compromised and weak cards get an accent colour; reused and
                            // inactive 2FA pass null.
                            AlertType.CompromisedPassword -> C2Theme.colors.LC104
                            AlertType.WeakPassword -> C2Theme.colors.LC105
                            else -> null
                        },
                        resourceId = "alert_type_card_${type.name}",
                    )
                }
            }
        }
    }
}

/**
 * The empty state receives only the last-scan text, already formatted by the caller.
 */
internal fun LazyListScope.alertsScreenEmptyItem(lastScannedAt: String) = item {
    NoAlerts(lastScannedAt = lastScannedAt)
}

/**
 * Shows one snackbar for each ignored alert: the item's name in the message of its alert family.
 */
internal suspend fun Flow<Pair<String, AlertTypes>>.collectIgnoreState(
    context: Context,
    snackbarHostState: Snackbar,
) = collect { (ignoredName, alertTypes) ->
    val resTip = when (alertTypes) {
        // Ignored password alerts and ignored 2FA alerts each use their own message. Any other
        // AlertTypes value falls through to the general error text, still filled with the name.
        AlertTypes.passwordRelated -> R.string.description__ignored_password_alert_name
        AlertTypes.totpRelated -> R.string.description__ignored_2fa_alert_name
        else -> R.string.error__error__general_error_message
    }
    // collect suspends for as long as the flow emits, so each event's message is built and shown
    // in the order the events arrive.
    snackbarHostState.show(context.getString(resTip).with("name" to ignoredName))
}
