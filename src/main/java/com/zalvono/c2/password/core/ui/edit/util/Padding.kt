/*
 * Wraps caller content in a top- and start-aligned Column, inset by m5 on the left, right and
 * bottom while leaving the top edge unpadded.
 */
package com.zalvono.c2.password.core.ui.edit.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zalvono.c2.composable.theme.C2Theme

@Composable
fun Padding(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .padding(horizontal = C2Theme.paddings.m5)
            .padding(bottom = C2Theme.paddings.m5),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}
