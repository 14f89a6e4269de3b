package com.zalvono.c2.composable.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

private const val ID = "c2_tab"

/**
 * One tab of a row of tabs: the selected one is filled with the accent color.
 */
@Composable
fun C2Tab(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    resourceId: String,
    onClick: () -> Unit,
) {
    Text(
        text = text,
        modifier = modifier
            .padding(C2Theme.paddings.M1)
            .clip(CircleShape)
            .background(if (selected) C2Theme.colors.AC4 else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(horizontal = C2Theme.paddings.M4, vertical = C2Theme.paddings.M2)
            .resourceId("${ID}_main_${resourceId}_$selected"),
        color = if (selected) C2Theme.colors.LC4 else C2Theme.colors.LC2,
        style = C2Theme.typography.LF7,
    )
}
