/*
 * Pairs a tag with a count, for ordering by name.
 */
package com.zalvono.c2.password.feature.tags.model

import com.zalvono.c2.password.core.common.AlphanumericComparator
import com.zalvono.c2.password.data.password.tag.model.Tag

data class TagInfo(
    val tag: Tag,
    val count: Int
) {
    companion object {
        /**
         * Count is ignored, so equally named entries tie.
         */
        val comparator: Comparator<TagInfo> = compareBy(AlphanumericComparator()) { it.tag.name }
    }
}
