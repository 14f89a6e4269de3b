/*
 * Turns a key function of index and tag into one of index only by looking up the tag at that
 * index.
 */
package com.zalvono.c2.password.feature.tagselect

import com.zalvono.c2.password.data.password.tag.model.PersonalTag

internal class TagListKey(
    private val key: (index: Int, item: PersonalTag) -> Any,
    private val items: List<PersonalTag>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
