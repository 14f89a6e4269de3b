/*
 * Shows at most one app-wide alert card: a grace-period card, an encryption key migration card, or
 * nothing. GlobalAlertCard gets GlobalAlertViewModel from Koin and passes its state and migrate
 * action to the stateless GlobalAlertScreen, which only renders what it is given.
 */
package com.zalvono.c2.password.feature.shared.globalalert

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.password.feature.shared.globalalert.ui.EncryptionKeyMigrationCard
import com.zalvono.c2.password.feature.shared.globalalert.ui.GracePeriodCard
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun GlobalAlertCard(
    modifier: Modifier = Modifier,
) {
    val viewModel: GlobalAlertViewModel = koinViewModel()
    // Collection pauses when the lifecycle drops below started, so the card stops observing while
    // off screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    GlobalAlertScreen(
        modifier = modifier,
        uiState = uiState,
        onMigrateEncryptionKey = viewModel::migrateEncryptionKey,
    )
}

@Composable
private fun GlobalAlertScreen(
    modifier: Modifier,
    uiState: GlobalAlertUiState,
    onMigrateEncryptionKey: () -> Unit,
) {
    // Changes between states animate, and because Migration is a data class, a new status or name
    // also counts as a change.
    AnimatedContent(
        targetState = uiState,
        label = "global_header",
    ) { targetState ->
        when (targetState) {
            GlobalAlertUiState.None -> { /* do nothing */ }
            GlobalAlertUiState.GracePeriod -> {
                GracePeriodCard(modifier)
            }

            is GlobalAlertUiState.Migration -> {
                EncryptionKeyMigrationCard(
                    modifier,
                    targetState,
                    onMigrateEncryptionKey,
                )
            }
        }
    }
}
