package com.zalvono.c2.password.core.ui.detail.item

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.password.core.common.cipher.TotpGenerator
import com.zalvono.c2.password.core.common.cipher.TotpGenerator.TotpState
import com.zalvono.c2.password.core.ui.detail.action.CopyItemAction
import com.zalvono.c2.password.core.ui.detail.action.TotpIndicatorAction

@Composable
fun TotpItem(
    name: String,
    content: String,
    resourceId: String,
) {
    if (content.isBlank()) return

    // Keyed on content, remember rebuilds the generator whenever the secret changes.
    // Whitespace is stripped before the secret reaches it.
    val totpState by remember(content) {
        TotpGenerator(content.filterNot { it.isWhitespace() }).state
    }.collectAsStateWithLifecycle(
        initialValue = TotpState.Initial
    )

    val code = (totpState as? TotpState.Generated)?.code
    val progress = (totpState as? TotpState.Generated)?.progress
    // Until a Generated state arrives, the raw content is shown instead of a code.
    val displayCode = code?.totpFormatted() ?: content

    Item(
        name = name,
        content = displayCode,
        resourceId = resourceId,
        rowContent = {
            progress?.let {
                TotpIndicatorAction(it)
            }
            code?.let {
                CopyItemAction(content = it, resourceId = name)
            }
        },
    )
}

// Codes of six or more characters are split into two halves separated by a space.
private fun String.totpFormatted() =
    if (this.length < 6)
        /**
         * An odd length puts the extra digit in the second half: 1234567 becomes 123 4567.
         */
        this
    else
        this.substring(0, this.length / 2) + " " + this.substring(this.length / 2)
