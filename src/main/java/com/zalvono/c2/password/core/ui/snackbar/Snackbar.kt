/*
 * Passes snackbar messages from any caller to collectors of the message flow, wrapping plain text
 * as a General message.
 */
package com.zalvono.c2.password.core.ui.snackbar

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class Snackbar {
    /**
     * With no replay or buffer, emit waits for current collectors, and a message emitted while
     * none are collecting is dropped.
     */
    private val _message = MutableSharedFlow<SnackbarMessage>()
    val message = _message.asSharedFlow()

    suspend fun show(message: SnackbarMessage) {
        _message.emit(message)
    }

    suspend fun show(message: String) {
        _message.emit(SnackbarMessage.General(message))
    }
}
