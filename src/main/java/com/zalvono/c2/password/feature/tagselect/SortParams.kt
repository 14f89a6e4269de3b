/*
 * Holds selected and created tag ids that build a tag ordering; addCreatedId returns a copy,
 * giving a fresh comparator.
 */
package com.zalvono.c2.password.feature.tagselect

import com.zalvono.c2.password.core.common.AlphanumericComparator
import com.zalvono.c2.password.data.password.tag.model.Tag

internal data class SortParams(
    val selectedIds: Set<String>,
    val createdIds: List<String> = emptyList()
) {
    // Newest created tags first, then selected tags, then by name
    val comparator: Comparator<Tag> = compareBy<Tag> { tag ->
            val index = createdIds.indexOf(tag.id)
            // Uncreated tags get Int.MAX_VALUE, after all created ones.
            if (index >= 0) index else Int.MAX_VALUE
        }.thenBy {
            // False sorts before true, so selected tags lead.
            !selectedIds.contains(it.id)
        }.thenBy(AlphanumericComparator()) {
            it.name
        }

    fun addCreatedId(id: String) = copy(createdIds = listOf(id) + createdIds)
}
