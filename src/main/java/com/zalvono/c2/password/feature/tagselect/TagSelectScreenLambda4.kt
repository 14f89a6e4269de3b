/*
 * Holds the tag-select UI state, three action states and the screen's callbacks. When it is
 * invoked with a composer and change bits, it forwards all of them, with the stored $changed
 * value, to tagSelectScreenLambda4.
 */
package com.zalvono.c2.password.feature.tagselect

import androidx.compose.runtime.Composer
import com.zalvono.c2.password.core.ui.util.ActionState

class TagSelectScreenLambda4(
    val uiState: TagSelectUiState,
    val actionState1: ActionState,
    val actionState2: ActionState,
    val actionState3: ActionState,
    val onBack: () -> Unit,
    val onCreate: (String, Boolean) -> Unit,
    val onToggle: (String) -> Unit,
    val onSearchChange: (String) -> Unit,
    val onRemove: (String) -> Unit,
    val onDismiss: () -> Unit,
    val `$changed`: Int,
) : Function2<Composer, Int, Unit> {
  /**
   * p2 goes last, after the stored $changed, so the two sets of change bits stay in separate
   * arguments.
   */
  override operator fun invoke(p1: Composer, p2: Int) {
    tagSelectScreenLambda4(uiState, actionState1, actionState2, actionState3, onBack, onCreate,
        onToggle, onSearchChange, onRemove, onDismiss, `$changed`, p1, p2)
  }
}
