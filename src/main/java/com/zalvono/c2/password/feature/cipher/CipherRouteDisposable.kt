/*
 * When the Compose effect is disposed, asks the view model to clean up using the stored context.
 */
package com.zalvono.c2.password.feature.cipher

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

class CipherRouteDisposable(
    private val viewModel: CipherViewModel,
    private val context: Context,
) : DisposableEffectResult {
  override fun dispose() {
    viewModel.clean(context)
  }
}
