/*
 * Wraps the NoItems page in a composable lambda that can be passed as content.
 */
@file:Suppress("ktlint:standard:function-naming")

package com.zalvono.c2.password.core.ui.cipher

import androidx.compose.runtime.Composable
import com.zalvono.c2.password.core.ui.page.NoItems

internal val noItemsContent =
    @Composable {
        NoItems()
    }
