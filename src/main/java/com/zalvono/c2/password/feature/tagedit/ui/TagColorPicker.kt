/*
 * Shows a grid of tappable swatches, one per TagColorEnum entry, and marks the selected one with
 * an animated check. The picker holds no state: it compares each entry with the caller's selected
 * value and passes taps to onSelected, so the check moves only when the caller updates selected.
 */
package com.zalvono.c2.password.feature.tagedit.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.util.onTap
import com.zalvono.c2.password.core.network.password.TagColorEnum
import com.zalvono.c2.password.core.ui.tag.getIcon

@Composable
fun TagColorPicker(
    modifier: Modifier = Modifier,
    selected: TagColorEnum,
    onSelected: (TagColorEnum) -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Adaptive(47.dp),
        modifier = modifier
    ) {
        items(TagColorEnum.entries) { color ->
            TagColorBlock(selected == color, color, { onSelected(color) })
        }
    }
}

@Composable
private fun TagColorBlock(selected: Boolean, color: TagColorEnum, onTap: () -> Unit) {
    Box(
        modifier = Modifier.size(47.dp),
        contentAlignment = Alignment.Center
    ) {
        // The 32dp swatch is centered inside the 47dp cell, which leaves a gap between swatches;
        // clipping before background gives the fill its rounded corners.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(color.getIcon())
                .onTap(onTap),
            contentAlignment = Alignment.Center
        ) {
            // The check scales in or out when selected changes, instead of popping.
            AnimatedVisibility(
                visible = selected,
                enter = scaleIn(),
                exit = scaleOut(),
                content = { DefaultIcon(DefaultIcons.Check, Modifier, white800) }
            )
        }
    }
}
