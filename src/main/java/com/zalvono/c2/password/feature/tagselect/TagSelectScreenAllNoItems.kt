/*
 * Shows the NoItems placeholder as a single lazy-list item, with its height fixed to the value
 * given when this item content is created. When the change bits in p2 show nothing new and the
 * composer may skip, it keeps the earlier output. Otherwise it draws the placeholder, and it wraps
 * that in trace events only while tracing is active.
 */
package com.zalvono.c2.password.feature.tagselect

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.zalvono.c2.password.core.ui.page.NoItems

internal class TagSelectScreenAllNoItems(
  private val noItemsHeightDp: Dp,
) : Function3<LazyItemScope, Composer, Int, Unit> {
  override operator fun invoke(
    `$this$item`: LazyItemScope,
    p1: Composer,
    p2: Int,
  ) {
    if (p2 and 0x11 == 0x10 && p1.skipping) {
      p1.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(1903039679, p2, -1,
            "com.zalvono.c2.password.feature.tagselect.All.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TagSelectScreen.kt:309)")
      }
      NoItems(modifier = Modifier.height(noItemsHeightDp), composer = p1, `$changed` = 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
