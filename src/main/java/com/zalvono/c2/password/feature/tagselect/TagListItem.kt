/*
 * Draws one tag row for the given index and marks it selected when its id is in the run's selected
 * ids. Taps are reported to onToggle by tag id.
 */
package com.zalvono.c2.password.feature.tagselect

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zalvono.c2.password.data.password.tag.model.PersonalTag

internal class TagListItem(
    private val items: List<PersonalTag>,
    private val thisRun: TagSelectUiState.PersonalOnly,
    private val onToggle: (tagId: String) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // animateItem is only callable with LazyItemScope as receiver, so with(scope) supplies it.
        val itemModifier = with(scope) { Modifier.animateItem() }
        TagItem(
            modifier = itemModifier,
            tag = item,
            isSelected = thisRun.selectedIds.contains(item.id)
        ) {
            onToggle(item.id)
        }
    }
}
