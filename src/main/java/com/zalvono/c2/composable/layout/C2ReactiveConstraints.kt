/*
 * Picks a phone or tablet layout from the current screen width in dp and passes the matching
 * C2LayoutType to the caller's content. Narrow screens get a full-size box that pins content to
 * the bottom centre. Wider screens get a centred inner box with themed padding and a size cap.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme

@Composable
fun C2ReactiveConstraints(
    modifier: Modifier = Modifier,
    content: @Composable (
        type: C2LayoutType,
    ) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // The split is at 600dp: a width of 599 gives Phone and 600 gives Tablet.
    when (configuration.screenWidthDp) {
        in 0..599 -> PhoneContent(modifier, content)
        in 600..Int.MAX_VALUE -> TabletContent(modifier, content)
    }
}

@Composable
fun PhoneContent(
    modifier: Modifier,
    content: @Composable (
        type: C2LayoutType,
    ) -> Unit
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        content(C2LayoutType.Phone)
    }
}

@Composable
fun TabletContent(
    modifier: Modifier,
    content: @Composable (
        type: C2LayoutType,
    ) -> Unit
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Padding comes before the size limits, so the 512dp caps bound the content inside the
        // padding, and the padding adds to the box's outer size.
        Box(
            modifier = Modifier
                .padding(horizontal = C2Theme.paddings.m5, vertical = C2Theme.paddings.m10)
                .heightIn(max = 512.dp)
                .widthIn(max = 512.dp),
            contentAlignment = Alignment.TopStart
        ) {
            content(C2LayoutType.Tablet)
        }
    }
}
