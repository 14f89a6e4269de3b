/*
 * Draws a short text label inside a pill with 20dp rounded corners. The pill is filled with the
 * background color set to alpha 0.1, while the text is drawn in the full color. The background
 * color defaults to the text color, so passing one color gives text over a faint tint of itself.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.contentDescription
import com.zalvono.c2.composable.util.resourceId

private const val ID = "c2_alert"

@Composable
fun C2Alert(text: String, color: Color, backgroundColor: Color = color) {
    // The fill and the clip use the same 20dp shape, so the tint and the content share one
    // outline.
    Box(
        modifier = Modifier
            .background(
                color = backgroundColor.copy(alpha = 0.1f),
                shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The id passed on is "c2_alert_main", built from ID.
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 6.dp, vertical = 3.dp)
                .resourceId(id = "${ID}_main")
                .contentDescription("alert"),
            color = color,
            style = C2Theme.typography.LF9
        )
    }
}
