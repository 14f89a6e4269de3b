/*
 * Renders the global security-upgrade alert card for a migration state. A Required status gets a
 * description carrying the formatted deadline and its own color, while None and Available share
 * the generic text. The primary action forwards to the caller's onAction, and the secondary one
 * opens a fixed help page through the composition's URI handler.
 */
package com.zalvono.c2.password.feature.shared.globalalert.ui

import android.icu.text.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import com.zalvono.c2.composable.layout.C2Action
import com.zalvono.c2.composable.layout.C2AlertCard
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.util.with
import com.zalvono.c2.password.feature.shared.globalalert.GlobalAlertUiState
import com.zalvono.c2.password.feature.shared.globalalert.MigrationStatus

private const val LEARN_MORE_URL = "https://help.example/security-upgrade"

@Composable
fun EncryptionKeyMigrationCard(
    modifier: Modifier,
    uiState: GlobalAlertUiState.Migration,
    onAction: () -> Unit,
) {
    val uriHandler = LocalUriHandler.current
    val alertTitle = getS(R.string.title__security_upgrades)
    // Only Required carries a time, so it is the only branch that builds a dated message. Every
    // other status falls back to the plain description.
    val alertDescription = when(val status = uiState.migrationStatus) {
        is MigrationStatus.Required -> {
            // Formats the deadline with the default date style of the device locale, so the same
            // value reads differently across locales.
            val requiredDate = DateFormat.getDateInstance().format(status.requiredTime)
            // The formatted date is supplied under the "dday" key together with the string
            // resource for the required-upgrade text.
            with(
                id = R.string.description__security_upgrades_required,
                "dday" to requiredDate
            )
        }
        else -> {
            getS(R.string.description__security_upgrades)
        }
    }
    // Required takes the same color the grace period card uses, setting it apart from the generic
    // state.
    val alertColor = when(uiState.migrationStatus) {
        is MigrationStatus.Required -> C2Theme.colors.lC104_0d7
        else -> C2Theme.colors.lC105_0d7
    }
    val alertAction = C2Action(
        text = getS(R.string.action__upgrade_now),
        onAction = onAction
    )
    // The handler is read from the current composition, so the link opens through whatever the
    // host screen provides.
    val learnMore = C2Action(
        text = getS(R.string.action__plain_learn_more),
        onAction = { uriHandler.openUri(LEARN_MORE_URL) }
    )

    C2AlertCard(
        modifier = modifier,
        title = alertTitle,
        description = alertDescription,
        color = alertColor,
        primaryAction = alertAction,
        secondaryAction = learnMore
    )
}
