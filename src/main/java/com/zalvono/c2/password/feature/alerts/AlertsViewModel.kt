/*
 * Builds the alerts screen state from four repository flows and runs the refresh, ignore and scan
 * actions. uiState joins vaults, ciphers and alerts by id, then sums the alert counts and sorts
 * the result. Each action runs through act from ActionViewModel. refresh and scan report progress
 * in their own state flows, and ignoreAlert reports success on ignoreState. The results of refresh
 * and ignore are passed to exceptionEventUseCase.
 */
package com.zalvono.c2.password.feature.alerts

import com.priridor.c2.password.core.domain.RefreshUseCase
import com.priridor.c2.password.core.domain.alert.IgnoreAlertUseCase
import com.priridor.c2.password.core.domain.alert.scan.ScanAndUpdateUseCase
import com.zalvono.c2.password.core.ui.alert.comparator
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.password.alert.model.AlertTypes
import com.zalvono.c2.password.data.password.alert.repository.AlertModelRepository
import com.zalvono.c2.password.data.password.alert.repository.AlertRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.model.CipherAlert
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AlertsViewModel(
    vaultRepository: VaultRepository,
    cipherRepository: CipherRepository,
    alertRepository: AlertRepository,
    alertModelRepository: AlertModelRepository,
    private val exceptionEventUseCase: ExceptionEventUseCase,
    private val ignoreAlertUseCase: IgnoreAlertUseCase,
    private val refreshUseCase: RefreshUseCase,
    private val scanAndUpdateUseCase: ScanAndUpdateUseCase,
) : ActionViewModel() {

    /**
     * An alert is kept only when its cipher id is in cipherMap and that cipher's vaultId is in
     * vaultMap; otherwise mapNotNull drops it. Each kept entry carries its vault's access.
     */
    val uiState: StateFlow<AlertsUiState> = combineBlocking(
        vaultRepository.getVaults(),
        cipherRepository.getCiphers(),
        alertRepository.getAlerts(),
        alertModelRepository.getUpdatedAt()
    ) { vaultMap, cipherMap, alertMap, updatedAt ->
        val cipherAlerts = alertMap.mapNotNull { (cipherId, alerts) ->
            cipherMap[cipherId]?.let { cipher ->
                vaultMap[cipher.vaultId]?.let { vault ->
                    CipherAlert(cipher, alerts, vault.access)
                }
            }
        }
        // With no cipher alerts, the total stays AlertCount.Empty.
        val alertCount = cipherAlerts.fold(AlertCount.Empty) { acc, cipherAlert ->
            acc + AlertCount.count(cipherAlert.alert.types)
        }
        // updatedAt is scaled by 1000, so 1700 becomes 1700000. A null updatedAt stays null.
        AlertsUiState(
            cipherAlerts = cipherAlerts.sortedWith(CipherAlert.comparator),
            count = alertCount,
            updatedAt = updatedAt?.let { it * 1000 } // to milliseconds
        )
    }

    val scanState: MutableStateFlow<ActionState<Unit>> = actionStateFlow()

    val refreshState: MutableStateFlow<ActionState<Unit>> = actionStateFlow()
    /**
     * The flow has no replay or buffer, so a value emitted while nothing is collecting is lost.
     */
    val ignoreState = MutableSharedFlow<Pair<String, AlertTypes>>()

    fun refresh(): Job =
        act(refreshState) {
            // also returns the same result, so act still receives the refresh outcome after it is
            // reported.
            refreshUseCase().also {
                exceptionEventUseCase(it)
            }
        }

    /**
     * This uses the untracked act overload, so no state flow shows progress for this action.
     */
    fun ignoreAlert(cipherAlert: CipherAlert, types: AlertTypes): Job =
        act {
            ignoreAlertUseCase(alert = cipherAlert.alert, types = types)
                .onSuccess {
                    // Runs only on success and pairs the cipher's name with the types just
                    // ignored.
                    ignoreState.emit(cipherAlert.cipher.name to types)
                }
                .also {
                    // Runs after onSuccess for both success and failure, so every outcome reaches
                    // exceptionEventUseCase.
                    exceptionEventUseCase(it)
                }
        }

    /**
     * Scans every vault's items again and stores the alerts; tracks scanState and does not pass the
     * result to exceptionEventUseCase.
     */
    fun scan(): Job =
        act(scanState) {
            scanAndUpdateUseCase()
        }
}
