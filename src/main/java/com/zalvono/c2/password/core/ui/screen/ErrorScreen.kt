/*
 * Puts FatalErrorPage in a scaffold for failures that have no way forward.
 */
package com.zalvono.c2.password.core.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.password.core.ui.page.FatalErrorPage

/**
 * Full-screen general error. The only way on is to leave: the close button and back both call [onClose].
 */
@Composable
fun ErrorScreen(onClose: () -> Unit) {
    // Intercepts system back, so back also closes through onClose instead of the default
    // navigation.
    BackHandler(onBack = onClose)
    C2Scaffold(onClose = onClose) {
        FatalErrorPage()
    }
}
