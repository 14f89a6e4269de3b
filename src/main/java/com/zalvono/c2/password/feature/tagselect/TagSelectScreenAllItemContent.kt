/*
 * Composes one tag row of an indexed lazy list. It looks up the tag at the given index and marks
 * it selected when its id is in state.selectedIds. It then passes the tag to TagItem with an
 * animated item modifier. The click handler is a remembered TagSelectScreenAllTagToggle that
 * reports the tag's id to onToggle, and it is rebuilt only when onToggle or the tag changes.
 */
package com.zalvono.c2.password.feature.tagselect

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.zalvono.c2.password.data.password.tag.model.Tag

class TagSelectScreenAllItemContent(
  private val items: List<Tag>,
  private val state: TagSelectUiState.All,
  private val onToggle: (String) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  override operator fun invoke(
    `$this$itemsIndexed`: LazyItemScope,
    index: Int,
    p2: Composer,
    p3: Int,
  ) {
    sourceInformation(p2, "C188@8866L26:LazyDsl.kt#428nma")
    var `$dirty` = p3
    // When the caller's bits leave the scope's state unknown, it is checked with changed and the
    // result is merged into $dirty; the next block does the same for index.
    if (p3 and 0x6 == 0) {
      `$dirty` = `$dirty` or when {
          p2.changed(`$this$itemsIndexed`) -> 0x4
          else -> 0x2
        }
    }
    if (p3 and 0x30 == 0) {
      `$dirty` = `$dirty` or when {
          p2.changed(index) -> 0x20
          else -> 0x10
        }
    }
    // When $dirty shows no change and the composer permits skipping, the row is not recomposed.
    if (`$dirty` and 0x93 == 0x92 && p2.skipping) {
      p2.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-1091073711, `$dirty`, -1,
            "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)")
      }
      // index must be a valid position in items, otherwise the list lookup throws.
      val item = items[index]
      p2.startReplaceGroup(-1452849383)
      val tmp0 = item
      val tmp1 = state
      val tmp2 = onToggle
      val tmp3_modifier = with(`$this$itemsIndexed`) { Modifier.animateItem() }
      // For example, a tag with id "a" is selected only when selectedIds contains "a".
      val tmp4_isSelected = tmp1.selectedIds.contains(tmp0.id)
      p2.startReplaceGroup(-878143003)
      val tmp5_cache = p2.changed(tmp2) or p2.changedInstance(tmp0)
      var tmp6_rememberedValue = p2.rememberedValue()
      if (tmp5_cache || tmp6_rememberedValue === Composer.Companion.Empty) {
        val value = TagSelectScreenAllTagToggle(onToggle = tmp2, tag = tmp0)
        p2.updateRememberedValue(value)
        tmp6_rememberedValue = value
      }
      p2.endReplaceGroup()
      TagItem(modifier = tmp3_modifier, tag = tmp0, isSelected = tmp4_isSelected,
          onClick = tmp6_rememberedValue as Function0<Unit>, composer = p2, `$changed` = 0)
      // Closes the group opened before the tag lookup, after the inner remember group has already
      // been closed.
      p2.endReplaceGroup()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
