/*
 * A click handler that reports one tag's id to onToggle when that tag's row is clicked.
 */
package com.zalvono.c2.password.feature.tagselect

import com.zalvono.c2.password.data.password.tag.model.Tag

internal class TagSelectScreenAllTagToggle(
  private val onToggle: (String) -> Unit,
  private val tag: Tag,
) : Function0<Unit> {
  override operator fun invoke() {
    onToggle(tag.id)
  }
}
