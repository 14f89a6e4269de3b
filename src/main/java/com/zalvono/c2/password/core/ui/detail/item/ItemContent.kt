/*
 * Draws one labelled field row of the cipher detail view. Taps go to the caller and long presses
 * open the item's menu.
 */
package com.zalvono.c2.password.core.ui.detail.item

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.layout.C2MenuState
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

/**
 * The row of an [Item]: its name above its content (the mask while sensitive), the caller's
 * actions at the end. A tap runs onClick; a long press opens the menu, unless copying is turned
 * off (copyable == false).
 */
@Composable
internal fun ItemContent(
    haptic: HapticFeedback,
    menuState: C2MenuState,
    onClick: () -> Unit,
    name: String?,
    rowContent: (@Composable RowScope.() -> Unit)?,
    copyable: Boolean?,
    content: String,
    resourceId: String,
    maxLines: Int,
    secure: String,
    sensitive: Boolean,
) {
    // clickable comes before padding, so the padded area is tappable too. The row is tagged
    // cipher_detail_item_ plus resourceId, for example cipher_detail_item_password.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = onClick,
                onLongClick = {
                    if (copyable != false) {
                        // Haptic feedback fires only when the menu will open, so a long press on a
                        // non-copyable row gives no cue. A null copyable counts as allowed.
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        menuState.show()
                    }
                },
            )
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .resourceId("cipher_detail_item_$resourceId"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts all the width left over after rowContent, so long values are
        // cut off with an ellipsis instead of pushing the actions off the row.
        Column(modifier = Modifier.weight(1f)) {
            // With no name, the value is the only line of text.
            name?.let {
                Text(
                    text = it,
                    modifier = Modifier.resourceId("cipher_detail_item_${resourceId}_name"),
                    color = C2Theme.colors.LC2,
                    style = C2Theme.typography.LF8,
                )
            }
            // While sensitive, the caller's secure mask is shown in place of content. The value's
            // tag follows the same pattern, for example cipher_detail_item_password_value.
            Text(
                text = if (sensitive) secure else content,
                modifier = Modifier.resourceId("cipher_detail_item_${resourceId}_value"),
                color = C2Theme.colors.LC1,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = C2Theme.typography.LF5,
            )
        }
        // Invoked with this RowScope, so the actions can use Row modifiers such as weight.
        rowContent?.invoke(this)
    }
}
