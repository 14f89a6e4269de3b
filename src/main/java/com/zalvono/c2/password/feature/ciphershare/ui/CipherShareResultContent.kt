package com.zalvono.c2.password.feature.ciphershare.ui

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2Icon
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.password.core.ui.R

/**
 * Shared composable icon lambdas used by the share result screen.
 */
internal object CipherShareResultContent {
    /**
     * Copy icon.
     */
    internal val copyIcon: @Composable () -> Unit = {
        C2Icon(
            icon = getP(R.drawable.icn_copy),
            tint = C2Theme.colors.LC4,
        )
    }

    /**
     * Share icon.
     */
    internal val shareIcon: @Composable () -> Unit = {
        C2Icon(
            icon = getP(R.drawable.icn_share),
            tint = C2Theme.colors.LC4,
        )
    }
}
