/*
 * Builds the screen state for one alert type, taken from the navigation route, by combining the
 * vault, cipher, alert and update-time flows into one list of alerted items. Each matching alert
 * is joined to its cipher and that cipher's vault, then sorted. Refresh and ignore both pass their
 * result to the exception event use case. A successful ignore also publishes the item's name and
 * the ignored types.
 */
package com.zalvono.c2.password.feature.alerttype

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute

import com.priridor.c2.password.core.domain.RefreshUseCase
import com.priridor.c2.password.core.domain.alert.IgnoreAlertUseCase
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.core.ui.alert.getComparator
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.password.alert.model.AlertTypes
import com.zalvono.c2.password.data.password.alert.repository.AlertModelRepository
import com.zalvono.c2.password.data.password.alert.repository.AlertRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.model.CipherAlert
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

class AlertTypeViewModel(
    savedStateHandle: SavedStateHandle,
    vaultRepository: VaultRepository,
    cipherRepository: CipherRepository,
    alertRepository: AlertRepository,
    alertModelRepository: AlertModelRepository,
    private val exceptionEventUseCase: ExceptionEventUseCase,
    private val ignoreAlertUseCase: IgnoreAlertUseCase,
    private val refreshUseCase: RefreshUseCase,
) : ActionViewModel() {
    /**
     * Read once from the route at construction, so the filter below never changes for this view
     * model.
     */
    val type = savedStateHandle.toRoute<Route.AlertType>().type

    val uiState: StateFlow<AlertTypeUiState> = combineBlocking(
        vaultRepository.getVaults(),
        cipherRepository.getCiphers(),
        alertRepository.getAlerts(),
        alertModelRepository.getUpdatedAt(),
    ) { vaults, ciphers, alerts, updatedAt ->
        val cipherAlerts = alerts.values
            .filter { type in it.types }
            .mapNotNull { alert ->
                val cipher = ciphers[alert.cipherId] ?: return@mapNotNull null
                // An alert whose cipher is missing, or whose cipher's vault is missing, is dropped
                // instead of shown.
                val vault = vaults[cipher.vaultId] ?: return@mapNotNull null
                CipherAlert(cipher = cipher, alert = alert, access = vault.access)
            }
            .sortedWith(CipherAlert.getComparator())
        AlertTypeUiState(
            type = type,
            cipherAlerts = cipherAlerts,
            updatedAt = updatedAt?.let { seconds -> seconds * 1000 },
        )
    }

    val refreshState = actionStateFlow<Unit>()

    /**
     * With the default of no replay, a value emitted while nothing is collecting is lost.
     */
    val ignoreState = MutableSharedFlow<Pair<String, AlertTypes>>()

    fun refresh() = act(refreshState) {
        val result = refreshUseCase()
        // Failures are reported as events here, and the same result is still returned to the
        // caller.
        exceptionEventUseCase(result)
        result
    }

    fun ignoreAlert(cipherAlert: CipherAlert, types: AlertTypes) = act {
        val result = ignoreAlertUseCase(cipherAlert.alert, types)
            .onSuccess {
                // Runs only on success, so a failed ignore emits nothing.
                ignoreState.emit(cipherAlert.cipher.name to types)
            }
        exceptionEventUseCase(result)
        result
    }
}
