/*
 * Two fixed outcomes an error dialog's action can take: Handle or Ignore.
 */
package com.zalvono.c2.password.core.ui.dialog.error

sealed interface ErrorDialogAction {
    data object Handle : ErrorDialogAction
    data object Ignore : ErrorDialogAction
}
