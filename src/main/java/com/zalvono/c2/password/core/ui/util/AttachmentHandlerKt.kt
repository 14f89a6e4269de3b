/*
 * Shares one AttachmentHandler through the Compose tree: rememberAttachmentHandler builds it,
 * ProvideAttachmentHandler publishes it, and reading LocalAttachmentHandler without a provider
 * throws.
 */
package com.zalvono.c2.password.core.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import java.util.UUID

val LocalAttachmentHandler: ProvidableCompositionLocal<AttachmentHandler> = staticCompositionLocalOf<AttachmentHandler> {
    error("No AttachmentHandler provided")
}

@Composable
fun rememberAttachmentHandler(): AttachmentHandler {
    val context = LocalContext.current
    // The id is saveable, so it outlives configuration changes and restored state, and the handler
    // keeps using the same folder.
    val sessionId = rememberSaveable {
        UUID.randomUUID().toString()
    }
    // Keyed on sessionId, so a different id builds a handler for a different folder.
    return remember(sessionId) {
        AttachmentHandler(context, sessionId)
    }
}

@Composable
fun ProvideAttachmentHandler(
    attachmentHandler: AttachmentHandler,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalAttachmentHandler provides attachmentHandler) {
        content()
    }
}
