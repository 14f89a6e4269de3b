/*
 * Turns each SnackbarMessage variant into a snackbar, filling string resource templates through
 * `with` placeholder pairs. Because showSnackbar suspends until the snackbar is dismissed or its
 * action is tapped, a caller that awaits this function gets one result per message. Download and
 * move notices offer an action: one opens the download folder, the other navigates to the category
 * screen and then switches the vault through the editor.
 */
package com.zalvono.c2.password.home

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.navigation.NavHostController

import com.zalvono.c2.password.core.common.getOpenDownloadFolderPendingIntent
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.core.ui.cipher.CipherListConfigEditor
import com.zalvono.c2.password.core.ui.snackbar.SnackbarMessage
import com.zalvono.c2.password.core.ui.util.with

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @param editor used to switch to the vault a cipher was moved to.
 */
internal suspend fun showSnackbarMessage(
    message: SnackbarMessage,
    snackbarHostState: SnackbarHostState,
    context: Context,
    currentRoute: Route,
    navController: NavHostController,
    scope: CoroutineScope,
    editor: CipherListConfigEditor
) {
    when (message) {
        is SnackbarMessage.General -> {
            snackbarHostState.showSnackbar(message.message)
        }

        is SnackbarMessage.Copied -> {
            val messageTemplate = context.getString(R.string.description__duplicated_cipher)
            // The template's name and newName placeholders take the cipher's old and new names.
            val string = messageTemplate.with(
                "name" to message.oldName,
                "newName" to message.newName
            )
            snackbarHostState.showSnackbar(
                message = string
            )
        }

        is SnackbarMessage.Downloaded -> {
            val messageTemplate = context.getString(R.string.description__download_success_message)
            val text = messageTemplate.with("filename" to message.filename)
            val actionLabel = context.getString(R.string.action__open_download_folder)
            val result = snackbarHostState.showSnackbar(
                message = text,
                actionLabel = actionLabel
            )
            // The task id's hash is used as the PendingIntent request code, tying the intent to
            // that download task.
            if (result == SnackbarResult.ActionPerformed) {
                // open Download folder.
                getOpenDownloadFolderPendingIntent(context, message.taskId.hashCode()).send()
            }
        }

        is SnackbarMessage.Moved -> {
            val template = context.getString(R.string.description__moved_cipher)
            val text = template.with("name" to message.cipherName, "vault" to message.vaultName)

            val successMessageActionLabel =
                context.getString(R.string.action__view_vault_after_moving)

            val result = snackbarHostState.showSnackbar(
                message = text,
                actionLabel = successMessageActionLabel
            )
            if (result == SnackbarResult.ActionPerformed) {
                // Skips navigation when already on a category screen, so no second category
                // destination is pushed; Route.Category(null) opens it with no argument.
                if (currentRoute !is Route.Category) {
                    navController.navigate(Route.Category(null))
                }
                // The vault change runs in the caller's scope, so this function returns without
                // waiting the 500 ms delay before editor.changeVault is called.
                scope.launch {
                    // Wait briefly, then change Vault
                    delay(500)
                    editor.changeVault(message.vaultId)
                }
            }
        }
    }
}
