package com.zalvono.c2.password.feature.tagselect

import com.zalvono.c2.password.data.password.tag.model.Tag

class TagSelectScreenAllItemKey(
  private val key: Function2<Int, Tag, Any>,
  private val items: List<Tag>,
) : Function1<Int, Any> {
  /**
   * Looks up the tag at the index and keys it by both.
   */
  override operator fun invoke(p1: Int): Any = key(p1, items[p1])
}
