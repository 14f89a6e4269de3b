/*
 * Shows a reveal or hide icon button: the hide icon while isRevealed is true, otherwise the reveal
 * icon; clicks go straight to onClick.
 */
package com.zalvono.c2.password.core.ui.detail.action

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2IconButton
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.password.core.ui.R

@Composable
fun RevealItemAction(
    isRevealed: Boolean,
    resourceId: String,
    onClick: () -> Unit,
) {
    C2IconButton(
        icon = getP(
            if (isRevealed) R.drawable.icn_hide else R.drawable.icn_reveal,
        ),
        resourceId = "reveal_$resourceId",
        onClick = onClick
    )
}
