/*
 * Renders the "create new tag" outlined button as a lazy-list item. It pads the button with the
 * theme's m5 padding and builds the label from a string resource and the current search keyword.
 * It also remembers a click handler that calls allOnCreateClick. That function reports the keyword
 * and the shared flag to onCreate, then empties the keyword and clears focus, so the two
 * MutableState delegates are shared with the rest of the screen.
 */
package com.zalvono.c2.password.feature.tagselect

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import com.zalvono.c2.composable.layout.C2OutlinedButton
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.util.with

internal class TagSelectScreenAllCreateButton(
  private val onCreate: (String, Boolean) -> Unit,
  private val searchKeywordDelegate: MutableState<String>,
  private val isSharedDelegate: MutableState<Boolean>,
  private val focusManager: FocusManager,
) : Function3<LazyItemScope, Composer, Int, Unit> {
  override operator fun invoke(
    `$this$item`: LazyItemScope,
    p1: Composer,
    p2: Int,
  ) {
    // When the bits of p2 checked here show no change and the composer is allowed to skip, the
    // earlier output is kept and nothing below runs.
    if (p2 and 0x11 == 0x10 && p1.skipping) {
      p1.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(1917843382, p2, -1,
            "com.zalvono.c2.password.feature.tagselect.All.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TagSelectScreen.kt:322)")
      }
      val tmp1_modifier = Modifier.padding(C2Theme.getPaddings(p1, C2Theme.`$stable`).m5)
      // The label reads the keyword through allSearchKeyword at composition time, so it shows the
      // keyword as it stands when this item composes.
      val tmp2_text =
          with(getS(R.string.action__create_new_tag, p1, 0),
              "tag" to allSearchKeyword(searchKeywordDelegate = searchKeywordDelegate))
      p1.startReplaceGroup(-878124569)
      // A change to any of the four captured values forces a new click lambda; otherwise the
      // remembered one is reused, so C2OutlinedButton gets the same onClick instance.
      val tmp3_cache =
          (((p1.changed(onCreate) or p1.changed(searchKeywordDelegate))
              or p1.changed(isSharedDelegate))
              or p1.changedInstance(focusManager))
      var tmp4_rememberedValue = p1.rememberedValue()
      // Composer.Companion.Empty means nothing is remembered yet, as on first composition, so the
      // lambda is created in that case too.
      if (tmp3_cache || tmp4_rememberedValue === Composer.Companion.Empty) {
        val value =
            {
              allOnCreateClick(onCreate = onCreate, searchKeywordDelegate = searchKeywordDelegate,
                  isSharedDelegate = isSharedDelegate, focusManager = focusManager)
            }
        p1.updateRememberedValue(value)
        tmp4_rememberedValue = value
      }
      p1.endReplaceGroup()
      // The remembered value is stored untyped, so it is cast back to a no-argument function.
      C2OutlinedButton(modifier = tmp1_modifier, text = tmp2_text, testTag = "create_new_tag",
          onClick = tmp4_rememberedValue as Function0<Unit>, composer = p1, `$changed` = 384)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}

// Creates a tag from the current keyword, then clears the keyword and the focus.
private fun allOnCreateClick(
  onCreate: (String, Boolean) -> Unit,
  focusManager: FocusManager,
  searchKeywordDelegate: MutableState<String>,
  isSharedDelegate: MutableState<Boolean>,
) {
  // The keyword is read here, before it is cleared below; the flag is true only when allIsShared
  // returns exactly true, and any other result passes false.
  onCreate(allSearchKeyword(searchKeywordDelegate = searchKeywordDelegate),
      allIsShared(isSharedDelegate) == true)
  // Runs after onCreate, so a keyword "work" reaches onCreate first and only then does the search
  // field become empty.
  allSetSearchKeyword(searchKeywordDelegate, "")
  focusManager.clearFocus()
}
