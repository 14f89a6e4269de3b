package com.zalvono.c2.composable.layout

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.chainIf
import com.zalvono.c2.composable.util.enabled
import com.zalvono.c2.composable.util.resourceId

private const val ID = "c2_base_list_item"

/**
 * ### Role:
 * The generic list layout.
 * It includes three main sections: [leading], [content] and [trailing].
 * [leading] and [trailing] are composable, [content] is a row scope whose [Modifier.weight] is 1f.
 * A full width divider is rendered below when [dividerThickness] is not null.
 * ### Usage:
 * The divider is a [C2Divider].
 * @param modifier Modifier to be applied to the list item row.
 * @param enabled Whether the list item is enabled.
 * @param onClick The lambda representing the action to be performed when the list item is clicked.
 * @param onLongClick The lambda representing the action to be performed when the list item is long clicked.
 * @param dividerThickness Thickness of the divider, no divider is displayed when null.
 * @param resourceId The resource id for the list item.
 * @param leading First part of the list item's content.
 * @param trailing The last part of the list item's content.
 * @param content A row layout with one flexible space (modifier.weight == 1f).
 */
@Composable
@TestTag("c2_base_list_item_{sub_tag_for_children}")
fun C2BaseListItem(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    @TestTag(ID) resourceId: String,
    dividerThickness: Dp? = null,
    horizontalPadding: Dp = C2Theme.paddings.m5,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    content: @Composable RowScope.() -> Unit
) {
    // Read during composition because the click lambdas cannot read composition locals.
    val haptic = LocalHapticFeedback.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The click handler comes before padding, so the touch area covers the padded bounds and
        // not just the content.
        Row(
            modifier = modifier
                .chainIf(onClick != null || onLongClick != null) {
                    // Clicks and long presses are attached only when at least one callback is
                    // given. A long press without onLongClick runs nothing and gives no haptic
                    // feedback.
                    combinedClickable(
                        enabled = enabled,
                        onLongClick = {
                            onLongClick?.let {
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                it()
                            }
                        },
                        onClick = { onClick?.invoke() },
                    )
                }
                .padding(horizontal = horizontalPadding, vertical = 13.dp)
                .enabled(enabled = enabled)
                .resourceId("c2_base_list_item_main_$resourceId"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 16 spacer is added only with a leading slot, so an empty slot leaves no gap.
            leading?.let {
                it()
                Width(width = 16)
            }

            // Weight 1f takes all remaining width, which keeps trailing at the end edge.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.Top
            ) {
                content()
            }

            trailing?.let {
                Width(width = 16)
                it()
            }
        }

        // The divider sits outside the padded row, so it spans the full column width.
        dividerThickness?.let { C2Divider(height = it) }
    }
}
