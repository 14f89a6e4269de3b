package com.zalvono.c2.composable.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.resourceId

/**
 * The standard text list item on C2BaseListItem: a one-line title, with an optional one-line
 * secondary text below it in a lighter color.
 */
@Composable
fun C2ListItem(
    modifier: Modifier = Modifier,
    title: String,
    secondaryText: String? = null,
    enabled: Boolean = true,
    horizontalPadding: Dp = C2Theme.paddings.M5,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    resourceId: String,
    dividerThickness: Dp? = null,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    C2BaseListItem(
        modifier = modifier,
        enabled = enabled,
        onClick = onClick,
        onLongClick = onLongClick,
        resourceId = resourceId,
        dividerThickness = dividerThickness,
        horizontalPadding = horizontalPadding,
        leading = leading,
        trailing = trailing,
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = title,
                modifier = Modifier.resourceId("c2_list_item_title"),
                color = C2Theme.colors.LC1,
                style = C2Theme.typography.LF6,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (!secondaryText.isNullOrEmpty()) {
                Height(C2Theme.paddings.M1)
                Text(
                    text = secondaryText,
                    modifier = Modifier.resourceId("c2_list_item_secondary_text"),
                    color = C2Theme.colors.LC2,
                    style = C2Theme.typography.LF8,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
