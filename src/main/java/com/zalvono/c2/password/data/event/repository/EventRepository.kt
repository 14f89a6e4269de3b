/*
 * Holds app-wide signals as flows that callers push into and UI layers collect. One-shot events
 * use a shared flow without replay, so they reach only active collectors. The recovery key and
 * cipher save request are state flows kept until replaced or cleared, and the migrated snack bar
 * signal replays to late collectors.
 */
package com.zalvono.c2.password.data.event.repository

import com.zalvono.c2.password.core.model.cipher.CipherSaveRequest
import com.zalvono.c2.password.data.event.model.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class EventRepository {
    /**
     * With no replay or buffer, emit suspends until each current subscriber takes the event, and
     * the event is dropped when none are collecting.
     */
    private val _event = MutableSharedFlow<Event>()
    val event: SharedFlow<Event> = _event.asSharedFlow()

    private val _fixedRecoveryKey = MutableStateFlow<String?>(null)
    val fixedRecoveryKey = _fixedRecoveryKey.asStateFlow()

    private val _showMigratedSnackBar = MutableSharedFlow<Unit>(replay = 1)
    val showMigratedSnackBar = _showMigratedSnackBar.asSharedFlow()

    val isMigrating = MutableStateFlow(false)

    private val _cipherSaveRequest = MutableStateFlow<CipherSaveRequest?>(null)
    val cipherSaveRequest = _cipherSaveRequest.asStateFlow()

    suspend fun refreshAppState() {
        _event.emit(Event.AppState)
    }

    suspend fun startLoading() {
        _event.emit(Event.StartLoading)
    }

    suspend fun handleException(exception: Exception) {
        _event.emit(Event.Exception(exception))
    }

    fun showFixedRecoveryKey(recoveryKey: String) {
        _fixedRecoveryKey.value = recoveryKey
    }

    /**
     * Setting null tells collectors there is no key left to show.
     */
    fun markRecoveryKeyShown() {
        _fixedRecoveryKey.value = null
    }

    suspend fun showRateDialog() {
        _event.emit(Event.RateDialog)
    }

    suspend fun startEncryptionKeyMigration() {
        _event.emit(Event.StartEncryptionKeyMigration)
    }

    fun saveCipher(cipherSaveRequest: CipherSaveRequest) {
        _cipherSaveRequest.value = cipherSaveRequest
    }

    suspend fun showMigratedSnackBar() {
        _showMigratedSnackBar.emit(Unit)
    }
}
