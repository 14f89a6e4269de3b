/*
 * Picks the error dialog that fits the runtime type of an exception and reports back how it was
 * closed. Only a cancelled login and a missing pre-shared key deviate: the first reports Ignore at
 * once with nothing shown, the second hands the raw callback to its own dialog. Every other
 * dialog, including the fallback for unmatched types, reports Handle when dismissed. The caller
 * owns the shown exception and should clear it in the callback.
 */
package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.runtime.Composable

import com.zalvono.c2.auth.model.LoginCancellationException
import com.zalvono.c2.encryptionkey.model.exception.KeyNotFoundException
import com.zalvono.c2.password.core.model.exception.AccountException
import com.zalvono.c2.password.core.model.exception.AttachmentSizeExceededException
import com.zalvono.c2.password.core.model.exception.BadConnectionException
import com.zalvono.c2.password.core.model.exception.CipherDisappearedException
import com.zalvono.c2.password.core.model.exception.DataVersionException
import com.zalvono.c2.password.core.model.exception.KeyEventException
import com.zalvono.c2.password.core.model.exception.NoMoreSpaceException
import com.zalvono.c2.password.core.model.exception.PasswordException
import com.zalvono.c2.password.core.model.exception.PreSharedKeyNotFoundException
import com.zalvono.c2.password.core.model.exception.RecipientBlockedException
import com.zalvono.c2.password.core.model.exception.SharingVersionNotSupportedException
import com.zalvono.c2.password.data.password.tag.model.TagsNotExistException
import com.zalvono.c2.password.data.password.vault.model.VaultsNotExistException

/**
 * Shows one dialog for the given exception; onDismissRequest is where the caller learns whether
 * the error was handled or ignored.
 */
@Composable
fun ErrorDialog(exception: Exception, onDismissRequest: (ErrorDialogAction) -> Unit) {
    // Branches are tested top to bottom and the first match wins, so if one listed exception type
    // extends another, the more specific one must stay above it. For example, a
    // LoginCancellationException never reaches the else branch. Any type not listed falls to
    // UnknownErrorDialog.
    when (exception) {
        // A cancelled login shows no dialog and is dismissed right away.
        is LoginCancellationException -> onDismissRequest(ErrorDialogAction.Ignore)
        is PreSharedKeyNotFoundException -> PreSharedKeyNotFoundErrorDialog(exception, onDismissRequest)
        is PasswordException -> PasswordErrorDialog(exception) { onDismissRequest(ErrorDialogAction.Handle) }
        is AccountException -> AccountErrorDialog(exception) { onDismissRequest(ErrorDialogAction.Handle) }
        is KeyNotFoundException -> KeyNotFoundErrorDialog { onDismissRequest(ErrorDialogAction.Handle) }
        is KeyEventException -> KeyEventErrorDialog(exception) { onDismissRequest(ErrorDialogAction.Handle) }
        is DataVersionException -> DataVersionErrorDialog(exception) { onDismissRequest(ErrorDialogAction.Handle) }
        is RecipientBlockedException -> RecipientBlockedErrorDialog(exception) { onDismissRequest(ErrorDialogAction.Handle) }
        is NoMoreSpaceException -> NoMoreSpaceErrorDialog { onDismissRequest(ErrorDialogAction.Handle) }
        is TagsNotExistException -> TagsNotExistErrorDialog(exception) { onDismissRequest(ErrorDialogAction.Handle) }
        is VaultsNotExistException -> VaultsNotExistErrorDialog(exception) { onDismissRequest(ErrorDialogAction.Handle) }
        is AttachmentSizeExceededException -> AttachmentSizeExceededErrorDialog { onDismissRequest(ErrorDialogAction.Handle) }
        is SharingVersionNotSupportedException -> SharingVersionNotSupportedErrorDialog { onDismissRequest(ErrorDialogAction.Handle) }
        is CipherDisappearedException -> CipherDisappearedErrorDialog(exception = exception) { onDismissRequest(ErrorDialogAction.Handle) }
        is BadConnectionException -> BadConnectionErrorDialog { onDismissRequest(ErrorDialogAction.Handle) }
        else -> UnknownErrorDialog(exception) { onDismissRequest(ErrorDialogAction.Handle) }
    }
}
