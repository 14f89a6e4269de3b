/*
 * Packs every argument of one CipherScreenContentAlt call into an object that can be run later
 * with only a Composer and an Int. The seven state values, twenty-one callbacks and three mask
 * ints are fixed at construction and handed on unchanged, in constructor order, each time it is
 * invoked, so repeated calls draw the same captured state.
 */
package com.zalvono.c2.password.feature.cipher

import androidx.compose.runtime.Composer
import com.zalvono.c2.password.core.model.DownloadState
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentData
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentV2Data
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.feature.cipher.model.PreviewTask

/**
 * The three mask ints are passed as the last plain arguments, directly before the Composer and the
 * Int from invoke.
 */
class CipherScreenContentAltLambda(
    val state: CipherUiState,
    val actionState1: ActionState,
    val actionState2: ActionState,
    val actionState3: ActionState,
    val actionState4: ActionState,
    val downloadState: DownloadState,
    val previewTask: PreviewTask,
    val callback7: () -> Unit,
    val callback8: (String) -> Unit,
    val callback9: () -> Unit,
    val callback10: () -> Unit,
    val callback11: () -> Unit,
    val callback12: () -> Unit,
    val callback13: () -> Unit,
    val callback14: () -> Unit,
    val callback15: (ResolvedLaunchVault) -> Unit,
    val callback16: () -> Unit,
    val callback17: () -> Unit,
    val callback18: () -> Unit,
    val callback19: () -> Unit,
    val callback20: (String, Set<String>, Boolean) -> Unit,
    val callback21: () -> Unit,
    val callback22: (AttachmentData) -> Unit,
    val callback23: (AttachmentV2Data) -> Unit,
    val callback24: () -> Unit,
    val callback25: (AttachmentData) -> Unit,
    val callback26: (AttachmentV2Data) -> Unit,
    val callback27: () -> Unit,
    val mask28: Int,
    val mask29: Int,
    val mask30: Int,
) : Function2<Any?, Any?, Any?> {
  /**
   * Both parameters arrive untyped and are cast to Composer and Int; any other type, or a null p2,
   * makes the cast throw before the composable runs. The result is whatever CipherScreenContentAlt
   * returns.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? =
      CipherScreenContentAlt(state, actionState1, actionState2, actionState3, actionState4,
          downloadState, previewTask, callback7, callback8, callback9, callback10, callback11,
          callback12, callback13, callback14, callback15, callback16, callback17, callback18,
          callback19, callback20, callback21, callback22, callback23, callback24, callback25,
          callback26, callback27, mask28, mask29, mask30, p1 as Composer, p2 as Int)
}
