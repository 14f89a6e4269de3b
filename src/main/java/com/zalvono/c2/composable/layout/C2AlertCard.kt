/*
 * Renders an alert card: a full-width, rounded box tinted with the given color at 10% alpha,
 * holding a title and a description in that color, and optionally a wrapping row of up to two
 * pill-shaped action buttons. C2AlertCard decides whether the row appears at all and passes each
 * non-null C2Action to its own button composable. That composable binds the action's onAction to
 * onClick and uses its text as the label. The previews render the card with both actions and with
 * none.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.internal.C2ThemeDefaults
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.RemoveButtonPadding
import com.zalvono.c2.composable.util.resourceId

@Composable
fun C2AlertCard(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    color: Color,
    primaryAction: C2Action? = null,
    secondaryAction: C2Action? = null
) {
    // The caller's modifier is applied first. The shape is clipped before the background so the
    // tint follows the rounded corners, and padding comes after the background so the 16dp inset
    // stays inside the tinted area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(color.copy(alpha = 0.1f))
            .padding(16.dp)
    ) {
        Column {
            Text(
                text = title,
                color = color,
                style = C2Theme.typography.LF5
            )

            Height(2.dp)

            Text(
                text = description,
                color = color,
                style = C2Theme.typography.LF8
            )

            // The row and its 16dp top padding are emitted only when at least one action exists,
            // so a card without actions ends right after the description with no empty gap.
            if(primaryAction != null || secondaryAction != null) {
                // FlowRow moves a button to a new line when both labels do not fit the width. The
                // 8dp spacing applies both between buttons and between wrapped lines.
                FlowRow(
                    modifier = Modifier.padding(top = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The primary button is emitted before the secondary one, so it keeps the
                    // leading position when the row wraps.
                    primaryAction?.let {
                        PrimaryActionButton(
                            action = primaryAction,
                            color = color
                        )
                    }

                    secondaryAction?.let {
                        SecondaryActionButton(
                            action = secondaryAction,
                            color = color
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun PrimaryActionButton(action: C2Action, color: Color) {
    RemoveButtonPadding {
        // This is a filled button: its background is the alert color, its label uses LC4, and a
        // null elevation removes the shadow.
        Button(
            onClick = action.onAction,
            modifier = Modifier.resourceId("primary_action_button"),
            elevation = null,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = color
            )
        ) {
            Text(
                text = action.text,
                color = C2Theme.colors.LC4,
                style = C2Theme.typography.LF7
            )
        }
    }
}

@Composable
private fun SecondaryActionButton(action: C2Action, color: Color) {
    RemoveButtonPadding {
        // The background is transparent and contentColor is the alert color, so the label, which
        // sets no color of its own, takes the alert color.
        Button(
            onClick = action.onAction,
            modifier = Modifier.resourceId("secondary_action_button"),
            elevation = null,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = color
            )
        ) {
            Text(
                text = action.text,
                style = C2Theme.typography.LF7
            )
        }
    }
}

/**
 * The second preview is wider and uses a 3x font scale, which makes the long labels large enough
 * to exercise the wrapping path.
 */
@Preview(device = "spec:width=411dp,height=100dp")
@Preview(device = "spec:width=720dp,height=100dp", fontScale = 3f)
@Composable
private fun Preview() {
    C2ThemeDefaults {
        C2AlertCard(
            title = "Alert title",
            description = "Alert description",
            color = C2Theme.colors.LC6,
            primaryAction = C2Action("Primary Action", {}),
            secondaryAction = C2Action("Secondary Action", {})
        )
    }
}

@Preview
@Composable
private fun PreviewNoAction() {
    // This preview covers the path with no actions, where the FlowRow is skipped.
    C2ThemeDefaults {
        C2AlertCard(
            title = "Alert title",
            description = "Alert description",
            color = C2Theme.colors.LC6,
        )
    }
}
