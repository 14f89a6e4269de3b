/*
 * Derives the global alert from the signed-in account and the event repository's migration flag,
 * and starts key migration on request.
 */
package com.zalvono.c2.password.feature.shared.globalalert

import androidx.lifecycle.viewModelScope
import com.zalvono.c2.password.core.model.account.VaultStatus
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.event.repository.EventRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GlobalAlertViewModel(
    accountRepository: AccountRepository,
    private val eventRepository: EventRepository,
) : ActionViewModel() {

    /**
     * Recomputed whenever the account or the migration flag emits; with no account there is no
     * alert.
     */
    val uiState: StateFlow<GlobalAlertUiState> = combineBlocking(
        accountRepository.account,
        eventRepository.isMigrating,
    ) { account, isMigrating ->
        if (account == null) return@combineBlocking GlobalAlertUiState.None

        val isGracePeriod = account.passwordUser.vaultStatus == VaultStatus.Tolerance ||
                account.passwordUser.vaultStatus == VaultStatus.Restricted
        val migrationStatus = MigrationStatus.from(
            account.encryptionKeyUser.keyIterationMigrationStatus,
            account.encryptionKeyUser.keyIterationRequiredTime,
        )
        // Leaves out the migration prompt while a migration is already running, so it is not
        // offered again.
        val isMigration = migrationStatus !is MigrationStatus.None && !isMigrating

        // Grace period wins over migration: an account in Tolerance status with a pending
        // migration shows only GracePeriod.
        when {
            isGracePeriod -> GlobalAlertUiState.GracePeriod
            isMigration -> GlobalAlertUiState.Migration(
                displayName = account.passwordUser.displayName,
                migrationStatus = migrationStatus,
            )
            else -> GlobalAlertUiState.None
        }
    }

    /**
     * Runs in viewModelScope, so it is cancelled when the view model is cleared; the returned Job
     * lets a caller wait or cancel.
     */
    fun migrateEncryptionKey(): Job = viewModelScope.launch {
        eventRepository.startEncryptionKeyMigration()
    }
}
