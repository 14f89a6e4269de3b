/*
 * Lays out caller-supplied buttons in a FlowRow, which moves items onto a new line when the width
 * runs out.
 */
package com.zalvono.c2.password.core.ui.edit.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalvono.c2.composable.theme.C2Theme

@Composable
fun ButtonRow(content: @Composable () -> Unit) {
    FlowRow(
        modifier = Modifier.padding(horizontal = C2Theme.paddings.m5),
        verticalArrangement = Arrangement.spacedBy(C2Theme.paddings.m3),
        horizontalArrangement = Arrangement.spacedBy(C2Theme.paddings.m3),
    ) {
        content()
    }
}
