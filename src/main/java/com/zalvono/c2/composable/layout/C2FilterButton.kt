/*
 * Draws a pill-shaped, clickable filter chip with a one-line label and a dropdown arrow that
 * switch between accent and neutral colors with `selected`. Both colors come from
 * `animateColorAsState`, so toggling `selected` fades rather than snaps, and the same `textColor`
 * tints the label and the icon.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.theme.LightC2Colors
import com.zalvono.c2.composable.util.resourceId

/**
 * Prefix for the test id, so a `resourceId` of "status" yields "c2_filter_button_status".
 */
private const val ID = "c2_filter_button"

@Composable
fun C2FilterButton(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    resourceId: String,
    onClick: () -> Unit,
) {
    // The fill is accent AC4 when selected and AC201 otherwise.
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) C2Theme.colors.AC4 else C2Theme.colors.AC201,
        label = "background_color"
    )

    // Selected text always uses the light palette so it stays readable on the accent background
    val textColor by animateColorAsState(
        targetValue = if (selected) LightC2Colors.LC4 else C2Theme.colors.LC1,
        label = "text_color"
    )

    // Clipping before `clickable` and `background` keeps both the ripple and the fill inside the
    // circle shape. The paddings leave 10dp before the label and 5dp after the icon, and
    // `animateContentSize` smooths width changes when the text changes.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .clickable { onClick() }
            .background(color = backgroundColor)
            .padding(vertical = 5.dp)
            .padding(start = 10.dp, end = 5.dp)
            .animateContentSize()
            .resourceId("${ID}_$resourceId"),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // `weight(1f, false)` lets the label shrink and ellipsize only when the row runs out of
        // width, so the icon is not pushed out.
        Text(
            modifier = Modifier.weight(1f, false),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            text = text,
            color = textColor,
            style = C2Theme.typography.LF8
        )
        C2Icon(
            icon = C2Theme.icons.dropdownMenu,
            size = 16.dp,
            tint = textColor
        )
    }
}
