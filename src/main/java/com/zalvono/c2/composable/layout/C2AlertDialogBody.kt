/*
 * Lays out an alert dialog body as a column: a title row or a plain top gap, then a scrollable
 * content area, then an optional row of buttons. C2AlertDialogBody keeps its inputs as constructor
 * values and is itself a composable function type, so callers draw it by invoking it. The passed
 * ScrollState drives the content's vertical scroll and also decides whether dividers separate the
 * content from the buttons.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.canScroll
import com.zalvono.c2.composable.util.chainIf
import com.zalvono.c2.composable.util.resourceId

internal class C2AlertDialogBody(
    private val title: String?,
    private val buttons: (@Composable RowScope.() -> Unit)?,
    private val scrollState: ScrollState,
    private val defaultContentPadding: Boolean,
    private val showCloseButton: Boolean,
    private val onDismissRequest: () -> Unit,
    private val content: @Composable ColumnScope.() -> Unit,
) : @Composable () -> Unit {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    @Suppress("LongMethod")
    override fun invoke() {
        Column {
            // With no title, an m7-high gap keeps the content off the dialog's top edge; the close
            // button is then never shown.
            if (title == null) {
                Height(C2Theme.paddings.m7)
            } else {
                Row(
                    modifier = Modifier.padding(horizontal = C2Theme.paddings.m7, vertical = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = title,
                        modifier = Modifier.resourceId("c2_alert_dialog_title"),
                        style = C2Theme.typography.LF3
                    )
                    // The weighted spacer pushes the close button to the row's far end, however
                    // short the title is.
                    Spacer(modifier = Modifier.weight(1f))
                    if (showCloseButton) {
                        C2IconButton(
                            icon = C2Theme.icons.clear,
                            resourceId = "close",
                            onClick = onDismissRequest
                        )
                    }
                }
            }
            // This divider and the one below the content are drawn only when buttons exist and the
            // content can scroll, so both edges of the scroll area are marked.
            if (buttons != null && scrollState.canScroll) C2Divider()
            // weight(1f, false) lets the box take at most the space left after the title and
            // buttons without stretching to fill it, so long content scrolls instead of pushing
            // the buttons out.
            Box(
                modifier = Modifier
                    .chainIf(defaultContentPadding) {
                        padding(horizontal = C2Theme.paddings.m7)
                    }
                    .chainIf(defaultContentPadding) {
                        padding(bottom = C2Theme.paddings.m7)
                    }
                    .weight(1f, false),
                contentAlignment = Alignment.TopStart
            ) {
                // LF8 becomes the default text style for content that sets none.
                ProvideTextStyle(C2Theme.typography.LF8) {
                    Column(modifier = Modifier.verticalScroll(scrollState), content = content)
                }
            }
            if (buttons != null) {
                if (scrollState.canScroll) C2Divider()
                // FlowRow wraps buttons onto a new line when they don't fit, and spacedBy with
                // Alignment.End keeps them packed to the right.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = C2Theme.paddings.m3)
                        .padding(
                            top = C2Theme.paddings.m4,
                            bottom = C2Theme.paddings.m3
                        ),
                    horizontalArrangement = Arrangement.spacedBy(C2Theme.paddings.m3, Alignment.End),
                ) {
                    buttons()
                }
            }
        }
    }
}
