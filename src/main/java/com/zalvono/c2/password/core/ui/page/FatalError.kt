/*
 * Shows the general error message and its illustration by reusing the NoItems empty-state layout.
 */
package com.zalvono.c2.password.core.ui.page

import androidx.compose.runtime.Composable

import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

@Composable
fun FatalErrorPage() {
    NoItems(
        text = getS(R.string.error__error__general_error_message),
        icon = R.drawable.empty_ill_general_error
    )
}
