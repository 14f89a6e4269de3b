package com.zalvono.c2.composable.util

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Lets Material buttons inside take only their own size, without the extra space Material adds
 * to reach the minimum touch target.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RemoveButtonPadding(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false, content = content)
}
