/*
 * Gives a content type for each list index by looking up the tag there and returning null.
 */
package com.zalvono.c2.password.feature.tagselect

import com.zalvono.c2.password.data.password.tag.model.PersonalTag

internal class TagListContentType(private val items: List<PersonalTag>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_VARIABLE")
        val item = items[index]
        return null
    }
}
