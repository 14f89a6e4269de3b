/*
 * Draws a round checkbox that holds no state of its own: the caller passes checked and receives
 * the flipped value through onCheckedChange. Two stacked 24dp circles form the control, an outline
 * ring below and a clipped fill above whose color animates while a check icon scales in or out.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.R
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

/**
 * Shared prefix for the animation label and the resource id, e.g. c2_checkbox_main_checked.
 */
private const val ID = "c2_checkbox"

@Composable
fun C2Checkbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    val color by animateColorAsState(
        if (checked) C2Theme.colors.AC4 else Color.Transparent,
        label = "${ID}_color_animation"
    )
    val state = if (checked) "checked" else "unchecked"

    // The ripple is unbounded with radius 24dp, twice the circle's 12dp radius, so it spreads past
    // the circle.
    Box(
        Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = 24.dp),
                onClick = { onCheckedChange(!checked) }
            )
            .resourceId("${ID}_main_$state"),
        contentAlignment = Alignment.Center
    ) {
        Box(
            Modifier
                .size(24.dp)
                .border(
                    2.dp,
                    C2Theme.colors.LC9,
                    CircleShape
                )
        )
        // Drawn after the ring, so once the color reaches the accent it covers the ring; while
        // transparent the ring shows through.
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(color),
            contentAlignment = Alignment.Center
        ) {
            AnimatedVisibility(
                visible = checked,
                enter = scaleIn(),
                exit = scaleOut()
            ) {
                C2Icon(
                    icon = painterResource(R.drawable.ic_checkbox_ok),
                    contentDescription = null
                )
            }
        }
    }
}
