/*
 * Renders a notes field on a detail screen as a horizontally padded column. It holds a one-line
 * label, then the full notes text, which the user can select, then a divider. Nothing is drawn
 * when the notes are blank.
 */
package com.zalvono.c2.password.core.ui.detail.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

import com.zalvono.c2.composable.layout.C2Divider
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId

import com.zalvono.c2.password.core.ui.R

@Composable
fun NotesItem(
    content: String,
) {
    // Empty or whitespace-only notes emit no composable at all, so neither the label nor the
    // divider appears.
    if (content.isBlank()) return

    Column(
        modifier = Modifier.padding(horizontal = C2Theme.paddings.m5),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.padding(vertical = C2Theme.paddings.m4),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = getS(R.string.field__notes),
                modifier = Modifier.resourceId("cipher_detail_item_notes_name"),
                color = C2Theme.colors.lC2,
                style = C2Theme.typography.lF8,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // Only the notes text is inside the selection container, so a user's selection cannot
            // take in the label.
            SelectionContainer(modifier = Modifier.fillMaxWidth()) {
                // With Int.MAX_VALUE as maxLines there is no line cap, so the notes keep their
                // full length.
                Text(
                    text = content,
                    modifier = Modifier.resourceId("cipher_detail_item_notes_content"),
                    color = C2Theme.colors.lC1,
                    style = C2Theme.typography.lF5,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = Int.MAX_VALUE,
                )
            }
        }
        // The divider is inside the outer horizontal padding but outside the inner vertical
        // padding, so it runs across the padded width just below the text block.
        C2Divider()
    }
}
