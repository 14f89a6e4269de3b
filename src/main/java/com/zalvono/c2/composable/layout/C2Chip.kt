/*
 * Renders a single line of text inside a rounded, colored box that can be tapped and can show an
 * optional composable before the text. Modifiers on the box are applied in a fixed order: clip,
 * background, an optional click handler, padding, then a resource id. A row inside the box places
 * the optional content, then the text, with gaps that appear only when that content exists.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.chainIf
import com.zalvono.c2.composable.util.resourceId

/**
 * Prefix for the resource id, so a chip with id "Sale" is tagged "c2_chip_main_Sale".
 */
private const val ID = "c2_chip"

/**
 * id defaults to text, so two chips with the same text get the same resource id unless an id is
 * passed.
 */
@Composable
fun C2Chip(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color = C2Theme.colors.AC103,
    contentColor: Color = C2Theme.colors.LC1,
    textStyle: TextStyle = C2Theme.typography.LF8,
    content: @Composable (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = C2Theme.paddings.M3,
        vertical = C2Theme.paddings.M2
    ),
    cornerRadius: Dp = 8.dp,
    onClick: (() -> Unit)? = null,
    // ID references
    id: String = text
) {
    // Clipping comes before background so the fill gets the rounded corners, and the click handler
    // comes before padding so the padded area also responds to taps.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(backgroundColor)
            .chainIf(onClick != null) { clickable { onClick?.invoke() } }
            .padding(contentPadding)
            .resourceId("${ID}_main_$id"),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (content != null) {
                content()
                // Puts 2.dp between the leading content and the text.
                Width(2.dp)
            }
            // A long label stays on one line and ends in an ellipsis instead of wrapping.
            Text(
                text = text,
                color = contentColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle
            )
            // A trailing 4.dp is added only when content exists, so text-only chips keep just
            // their padding.
            if (content != null) Width(4.dp)
        }
    }
}
