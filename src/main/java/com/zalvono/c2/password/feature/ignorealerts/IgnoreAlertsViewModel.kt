/*
 * Backs a list of ignored alerts by joining the cipher map with the ignore-alert entries into one
 * sorted list, and offers actions to restore an ignored alert or refresh data. Both actions pass
 * their outcome to exceptionEventUseCase; a successful restore also emits the cipher name and
 * alert types on restoreState.
 */
package com.zalvono.c2.password.feature.ignorealerts

import com.priridor.c2.password.core.domain.RefreshUseCase
import com.priridor.c2.password.core.domain.alert.RestoreAlertUseCase
import com.zalvono.c2.password.core.ui.alert.comparator
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.password.alert.model.AlertTypes
import com.zalvono.c2.password.data.password.alert.repository.AlertRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.model.CipherIgnoreAlert
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class IgnoreAlertsViewModel(
    cipherRepository: CipherRepository,
    alertRepository: AlertRepository,

    private val exceptionEventUseCase: ExceptionEventUseCase,
    private val refreshUseCase: RefreshUseCase,

    private val restoreAlertUseCase: RestoreAlertUseCase
) : ActionViewModel() {

    /**
     * mapNotNull drops entries whose cipherId has no cipher in the map, so three ignore records
     * with one unknown id yield a two-item list.
     */
    val cipherIgnoreAlerts: StateFlow<List<CipherIgnoreAlert>> =
        combineBlocking(cipherRepository.getCiphers(), alertRepository.getIgnoreAlerts()) { ciphers, ignoreAlerts ->
            ignoreAlerts.mapNotNull { (cipherId, ignoreAlert) ->
                ciphers[cipherId]?.let { cipher ->
                    CipherIgnoreAlert(
                        cipher = cipher,
                        ignoreAlert = ignoreAlert
                    )
                }
            }.sortedWith(CipherIgnoreAlert.comparator)
        }

    val refreshState: MutableStateFlow<ActionState<Unit>> = actionStateFlow()
    /**
     * With no replay, a restore event reaches only collectors active when it is emitted.
     */
    val restoreState = MutableSharedFlow<Pair<String, AlertTypes>>()

    fun restoreAlert(
        ignoreAlert: CipherIgnoreAlert,
        types: AlertTypes,
    ): Job = act {
        // The result goes to exceptionEventUseCase on success or failure; only success emits the
        // restore event.
        restoreAlertUseCase(ignoreAlert.ignoreAlert, types).onSuccess {
            restoreState.emit(ignoreAlert.cipher.name to types)
        }.also { exceptionEventUseCase(it) }
    }

    fun refresh(): Job = act(refreshState) {
        refreshUseCase().also { exceptionEventUseCase(it) }
    }
}
