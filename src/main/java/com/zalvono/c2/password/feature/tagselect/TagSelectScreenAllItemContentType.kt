package com.zalvono.c2.password.feature.tagselect

import com.zalvono.c2.password.data.password.tag.model.Tag

class TagSelectScreenAllItemContentType(
  private val items: List<Tag>,
) : Function1<Int, Any?> {
  /**
   * An index outside items throws before null is returned.
   */
  override operator fun invoke(index: Int): Any? {
    // The item is read, but every item has the same (null) content type.
    items[index]
    return null
  }
}
