/*
 * Holds one shared composable lambda that draws the touch drawable through C2Icon.
 */
package com.zalvono.c2.password.core.ui.field

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2Icon
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.password.core.ui.R

internal object ComposableSingletons {
  /**
   * As a val inside an object, the lambda is built once and every caller reuses that same
   * instance.
   */
  internal object KeyFieldKt {
    // Touch icon shown by the key field
    internal val lambda1: @Composable () -> Unit = {
          C2Icon(
              icon = getP(R.drawable.icn_touch),
          )
        }
  }
}
