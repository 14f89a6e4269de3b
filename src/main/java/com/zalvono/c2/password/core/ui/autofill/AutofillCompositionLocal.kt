/*
 * Gives a Compose subtree an AutofillHandler. The handler is built from the current context,
 * lifecycle owner and a composition-bound coroutine scope, then exposed through
 * LocalAutofillHandler.
 */
package com.zalvono.c2.password.core.ui.autofill

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner

// Composition local for accessing the current autofill handler
val LocalAutofillHandler = staticCompositionLocalOf<AutofillHandler> {
    // Reading the local outside ProvideAutofillHandler throws this error instead of falling back
    // to a default.
    error("No AutofillHandler provided")
}

@Composable
fun ProvideAutofillHandler(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    // The handler is rebuilt only when the context, scope or lifecycle owner changes, so the same
    // instance survives recomposition.
    val autofillHandler = remember(context, coroutineScope, lifecycleOwner) {
        C2AutofillHandler(context, coroutineScope, lifecycleOwner)
    }

    CompositionLocalProvider(
        LocalAutofillHandler provides autofillHandler
    ) {
        content()
    }
}
