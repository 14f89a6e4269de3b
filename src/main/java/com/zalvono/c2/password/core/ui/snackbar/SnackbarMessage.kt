/*
 * Defines the closed set of snackbar message kinds, so a collector can branch exhaustively and
 * read each kind's own fields.
 */
package com.zalvono.c2.password.core.ui.snackbar

import java.util.UUID

sealed interface SnackbarMessage {
    /**
     * Snackbar.show(String) builds this case from free text.
     */
    data class General(val message: String) : SnackbarMessage

    data class Moved(
        val cipherName: String,
        val vaultName: String,
        val vaultId: String,
    ) : SnackbarMessage

    data class Copied(
        val oldName: String,
        val newName: String,
    ) : SnackbarMessage

    data class Downloaded(
        val taskId: UUID,
        val filename: String,
    ) : SnackbarMessage
}
