/*
 * Shows a labelled text value through Item and skips blank values; it can also add a copy action
 * that follows the masking flag.
 */
package com.zalvono.c2.password.core.ui.detail.item

import androidx.compose.runtime.Composable

import com.zalvono.c2.password.core.ui.detail.action.CopyItemAction

@Composable
fun TextItem(
    name: String,
    content: String,
    resourceId: String,
    showCopyAction: Boolean = false,
    masked: Boolean = false,
    filter: Boolean = false,
    multiline: Boolean = false,
) {
    if (content.isBlank()) return
    // The copy action gets name as its resourceId, and masked serves as both Item's sensitive flag
    // and the action's isSensitive.
    Item(
        name = name,
        content = content,
        sensitive = masked,
        multiline = multiline,
        resourceId = resourceId,
        rowContent = {
            if (showCopyAction) CopyItemAction(resourceId = name, content = content, isSensitive = masked, alphanumericOnly = filter)
        },
    )
}
