/*
 * Holds a composable lambda that draws the global alert card with the theme's m5 padding on top
 * and both sides and a fixed 12 dp below.
 */
package com.zalvono.c2.password.feature.category

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.password.feature.shared.globalalert.GlobalAlertCard

internal val globalAlertBanner: @Composable () -> Unit = {
    GlobalAlertCard(
        modifier = Modifier
            .padding(top = C2Theme.paddings.m5, bottom = 12.dp)
            .padding(horizontal = C2Theme.paddings.m5)
    )
}
