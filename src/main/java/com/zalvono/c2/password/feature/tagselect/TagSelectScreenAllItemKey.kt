/*
 * Gives each list position its key by passing the index and the tag at that index to the supplied
 * key function.
 */
package com.zalvono.c2.password.feature.tagselect

import com.zalvono.c2.password.data.password.tag.model.Tag

class TagSelectScreenAllItemKey(
  private val key: Function2<Int, Tag, Any>,
  private val items: List<Tag>,
) : Function1<Int, Any> {
  override operator fun invoke(index: Int): Any = key(index, items[index])
}
