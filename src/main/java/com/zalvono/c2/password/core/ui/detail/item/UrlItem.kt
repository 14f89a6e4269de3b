/*
 * Shows a URL as a row that opens the link when tapped and carries a copy action, drawing nothing
 * for blank content.
 */
package com.zalvono.c2.password.core.ui.detail.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler
import com.zalvono.c2.password.core.common.withProtocol
import com.zalvono.c2.password.core.ui.detail.action.CopyItemAction

@Composable
fun UrlItem(
    name: String? = null,
    content: String,
    resourceId: String,
) {
    if (content.isBlank()) return

    val uriHandler = LocalUriHandler.current

    // Tapping opens the URL as returned by withProtocol, but the copy action copies the raw
    // content and also uses it as its resourceId.
    Item(
        name = name,
        content = content,
        onClick = {
            uriHandler.openUri(content.withProtocol())
        },
        resourceId = resourceId,
        rowContent = {
            CopyItemAction(content = content, resourceId = content)
        },
    )
}
