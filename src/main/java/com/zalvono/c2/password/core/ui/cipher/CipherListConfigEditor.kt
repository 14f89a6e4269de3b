/*
 * Sends vault changes from changeVault to every coroutine running listen through one shared flow.
 */
package com.zalvono.c2.password.core.ui.cipher

import kotlinx.coroutines.flow.MutableSharedFlow

class CipherListConfigEditor {
    /**
     * No replay: a change emitted while nothing is listening is dropped.
     */
    private val event = MutableSharedFlow<EditType>()

    sealed interface EditType {
        data class Vault(val vaultId: String) : EditType
    }

    suspend fun listen(block: (EditType) -> Unit) {
        event.collect { block(it) }
    }

    suspend fun changeVault(vaultId: String) {
        event.emit(EditType.Vault(vaultId = vaultId))
    }
}
