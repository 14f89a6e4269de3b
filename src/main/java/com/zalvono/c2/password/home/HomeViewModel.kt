/*
 * Hosts the home screen's background work, all started in init on viewModelScope, so every job
 * stops when the ViewModel is cleared. Two IO-dispatched jobs run the scan use case on each
 * tickerFlow emission and run the autofill-watch use case. Repository events become showRateDialog
 * emissions, and each non-null cipher save request is run through cipherSaveState.act, with its
 * result also handed to exceptionEventUseCase. The UI reads the flows taken from eventRepository
 * and calls markRecoveryKeyShown and resetSaveState to acknowledge them.
 */
package com.zalvono.c2.password.home

import androidx.lifecycle.viewModelScope

import com.priridor.c2.password.core.domain.alert.scan.ScanIfTooOldUseCase
import com.priridor.c2.password.core.domain.cipher.autofill.WatchAutofillCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.share.SaveSharedCipherUseCase
import com.priridor.c2.password.core.domain.encryptionkey.EnsureMigrationEnforcedUseCase
import com.zalvono.c2.password.core.common.tickerFlow
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.reset
import com.zalvono.c2.password.core.ui.util.resultStateFlow
import com.zalvono.c2.password.data.event.model.Event
import com.zalvono.c2.password.data.event.repository.EventRepository
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase

import kotlin.time.Duration.Companion.minutes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class HomeViewModel(
    private val eventRepository: EventRepository,
    private val ensureMigrationEnforcedUseCase: EnsureMigrationEnforcedUseCase,
    private val exceptionEventUseCase: ExceptionEventUseCase,
    private val saveSharedCipherUseCase: SaveSharedCipherUseCase,
    private val scanIfTooOldUseCase: ScanIfTooOldUseCase,
    private val watchAutofillCiphersUseCase: WatchAutofillCiphersUseCase,
) : ActionViewModel() {

    /**
     * Has no replay and no extra buffer, so a signal emitted while nothing collects is dropped,
     * and emit waits for active collectors.
     */
    val showRateDialog = MutableSharedFlow<Unit>()
    val showMigratedSnackbar = eventRepository.showMigratedSnackBar
    val fixedRecoveryKey = eventRepository.fixedRecoveryKey
    val cipherSaveState = resultStateFlow<String>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            tickerFlow(1.minutes).collect { scanIfTooOldUseCase() }
        }
        viewModelScope.launch(Dispatchers.IO) {
            watchAutofillCiphersUseCase()
        }
        viewModelScope.launch {
            eventRepository.event.collect { event ->
                when (event) {
                    is Event.RateDialog -> showRateDialog.emit(Unit)
                    // Other events are handled by the auth graph
                    else -> Unit
                }
            }
        }
        viewModelScope.launch {
            // filterNotNull skips null requests, so only real requests reach the save use case.
            eventRepository.cipherSaveRequest.filterNotNull().collect { request ->
                cipherSaveState.act {
                    // also hands the save result to exceptionEventUseCase while still returning it
                    // as the value act receives.
                    saveSharedCipherUseCase(request).also {
                        exceptionEventUseCase(it)
                    }
                }
            }
        }

        viewModelScope.launch {
            ensureMigrationEnforcedUseCase()
        }
    }

    fun markRecoveryKeyShown() = eventRepository.markRecoveryKeyShown()

    fun resetSaveState() = cipherSaveState.reset()
}
