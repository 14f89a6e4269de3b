/*
 * Gives a Compose subtree one CipherListConfigEditor that is kept across recompositions, both
 * through a composition local and as the content lambda's argument.
 */
package com.zalvono.c2.password.core.ui.cipher

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading this outside ProvideCipherListConfigEditor throws, because the default factory calls
 * error.
 */
val LocalCipherListConfigEditor: ProvidableCompositionLocal<CipherListConfigEditor> =
    staticCompositionLocalOf { error("No CipherListEditor provided") }

@Composable
fun ProvideCipherListConfigEditor(
    content: @Composable (CipherListConfigEditor) -> Unit
) {
    val editor = remember { CipherListConfigEditor() }
    CompositionLocalProvider(
        LocalCipherListConfigEditor provides editor
    ) {
        content(editor)
    }
}
