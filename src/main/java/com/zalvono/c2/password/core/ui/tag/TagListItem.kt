/*
 * Renders one tag as a list row with a count-based subtitle and an optional menu, and confirms
 * deletion through a dialog before acting. A long-press on the row and the trailing button both
 * use the same option list. Choosing delete only sets a local flag, and the caller's onDelete runs
 * only once the dialog returns a non-null result.
 */
package com.zalvono.c2.password.core.ui.tag

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.C2ListItem
import com.zalvono.c2.composable.layout.C2MenuAnchor
import com.zalvono.c2.composable.layout.C2MenuButton
import com.zalvono.c2.composable.layout.C2MenuOption
import com.zalvono.c2.composable.layout.rememberMenuState
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.common.with
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.data.password.tag.model.Tag

@Composable
internal fun TagListItem(
    modifier: Modifier = Modifier,
    tag: Tag,
    count: Int,
    onEdit: (() -> Unit)? = null,
    onClick: () -> Unit,
    onDelete: (() -> Unit)? = null,
) {
    val state = rememberMenuState()
    var showDeleteDialog by remember { mutableStateOf(false) }

    // Picks one of three strings by count: 0 gives the empty text, 1 the singular, and any other
    // value, including negatives, fills the "count" placeholder, so 5 becomes "5".
    val secondaryText = when (count) {
        0 -> R.string.description__tag_no_items.getS()
        1 -> R.string.description__tag_item_single.getS()
        else -> R.string.description__tag_items.getS().with("count" to count.toString())
    }

    // listOfNotNull drops the entry for each absent callback, so with neither callback the menu
    // has no options.
    val options = listOfNotNull(
        onEdit?.let { C2MenuOption.Item(R.string.action__edit.getS(), onClick = it) },
        onDelete?.let { C2MenuOption.Item(R.string.action__delete.getS(), onClick = { showDeleteDialog = true }) },
    )

    C2MenuAnchor(
        modifier = modifier,
        state = state,
        options = options,
    ) {
        C2ListItem(
            title = tag.name,
            secondaryText = secondaryText,
            leading = { TagIcon(tag = tag) },
            onClick = onClick,
            onLongClick = state::show,
            trailing = { C2MenuButton(options = options) },
            horizontalPadding = 16.dp,
            resourceId = tag.id,
        )
    }

    // The dialog exists only while the flag is true, and dismissing it clears the flag whether or
    // not deletion follows.
    if (showDeleteDialog) {
        TagDeleteDialog(
            tagName = tag.name,
            onDismissRequest = { result ->
                showDeleteDialog = false
                // A null result closes the dialog without deleting.
                if (result != null) {
                    onDelete?.invoke()
                }
            },
        )
    }
}
