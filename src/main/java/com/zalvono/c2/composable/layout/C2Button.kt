/*
 * Draws a full-width rounded button whose colour and click handling both follow the enabled and
 * loading flags, and which shows a spinner in place of its label while loading. The modifier chain
 * clips to the rounded shape before painting the background, so the fill keeps the corners. The
 * caller's modifier is applied first, and the built-in sizing, shape and click handling come after
 * it.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.chainIf
import com.zalvono.c2.composable.util.resourceId

/**
 * Joined with the caller's resourceId to form ids such as "c2_button_submit" for resourceId
 * "submit".
 */
private const val ID = "c2_button"

@Composable
fun C2Button(
    modifier: Modifier = Modifier,
    text: String,
    content: (@Composable () -> Unit)? = null,
    resourceId: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // Only enabled and not loading picks AC4; for example, enabled true with loading true picks
    // LC9.
    val backgroundColor = when {
        enabled && !loading -> C2Theme.colors.AC4
        else -> C2Theme.colors.LC9
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(color = backgroundColor)
            .chainIf(condition = enabled && !loading) {
                // The same condition that picks the background gates the click handler.
                clickable(onClick = onClick)
            }
            .resourceId(id = "${ID}_$resourceId"),
        contentAlignment = Alignment.Center
    ) {
        Row (
            modifier = Modifier.padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Loading takes precedence, so neither the content nor the text is drawn while the
            // spinner shows.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = C2Theme.colors.mask,
                    strokeWidth = 2.dp
                )
            } else {
                if (content != null) {
                    content.invoke()
                    // The gap is added only after content, so a text-only button has no leading
                    // offset.
                    Width(C2Theme.paddings.M2)
                }
                // The colour depends only on enabled, because this branch runs only when loading
                // is false.
                Text(
                    modifier = Modifier.padding(vertical = 1.dp),
                    text = text,
                    style = C2Theme.typography.LF5,
                    color = if (enabled) C2Theme.colors.LC4 else C2Theme.colors.LC3
                )
            }
        }
    }
}
