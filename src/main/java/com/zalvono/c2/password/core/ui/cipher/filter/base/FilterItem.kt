package com.zalvono.c2.password.core.ui.cipher.filter.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.C2Divider
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Width

/**
 * [FilterItem]
 * There will be the elements in the following order:
 *   - leading
 *   - text
 *   - trailing
 *
 * @param leading: Composable. The slot to put custom widget.
 * @param text: String. The item text.
 * @param trailing: Composable. The slot to put custom widget.
 * @param onClick: Function.
 * @param modifier
 */
@Composable
internal fun FilterItem(
    modifier: Modifier = Modifier,
    leading: (@Composable () -> Unit)? = null,
    text: String,
    onClick: () -> Unit,
    trailing: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Clickable comes before padding, so the whole padded area responds to taps, not only the
        // content.
        Row(
            modifier = Modifier
                .clickable { onClick() }
                .padding(horizontal = 24.dp, vertical = 18.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With no leading slot, its 16dp gap is skipped too, so the text starts at the 24dp
            // padding.
            leading?.let {
                it()
                Width(16.dp)
            }
            // Weight makes the text fill the leftover width, pushing trailing to the end; one
            // ellipsized line keeps the row height fixed.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = C2Theme.colors.LC1,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = C2Theme.typography.LF5,
            )
            Width(16.dp)
            trailing()
        }

        // The 24dp indent lines the divider up with the row's content padding.
        C2Divider(horizontalPadding = 24.dp)
    }
}
