/*
 * Draws the body of a loaded cipher's detail screen as one lazy-list item: an animated alert card,
 * the title row, a divider, the tag bar, the type-specific details and a footer, in that order.
 * Data comes from one Success state and the vault, and user actions go out through the held
 * callbacks. Copying or revealing the password is logged through the activity-log use case.
 */
package com.zalvono.c2.password.feature.cipher

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.priridor.c2.password.core.domain.activitylog.LogCipherActivityUseCase
import com.zalvono.c2.composable.layout.C2Divider
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentData
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentV2Data
import com.zalvono.c2.password.core.ui.cipher.CipherIcon
import com.zalvono.c2.password.core.ui.detail.CipherDetail
import com.zalvono.c2.password.core.ui.detail.type.AttachmentDownloaderInfo
import com.zalvono.c2.password.core.ui.tag.TagBar
import com.zalvono.c2.password.data.password.alert.model.AlertTypes
import com.zalvono.c2.password.data.password.vault.model.Vault
import com.zalvono.c2.password.feature.cipher.ui.Alert
import com.zalvono.c2.password.feature.cipher.ui.Footer
import com.zalvono.c2.password.feature.cipher.ui.Title

/**
 * Holds the state and every callback the item needs, so invoke can be called with only the lazy
 * item scope, which it does not read.
 */
internal class CipherScreenItemContent(
    private val success: CipherUiState.Success,
    private val vault: Vault,
    private val onFavorite: () -> Unit,
    private val uiState: CipherUiState,
    private val onSelectTags: (String, Set<String>, Boolean) -> Unit,
    private val onNavigateToTags: () -> Unit,
    private val onNotificationPermissionRequested: () -> Unit,
    private val onDownloadV1: (AttachmentData) -> Unit,
    private val onDownloadV2: (AttachmentV2Data) -> Unit,
    private val onPreviewV1: (AttachmentData) -> Unit,
    private val onPreviewV2: (AttachmentV2Data) -> Unit,
    private val logCipherActivity: LogCipherActivityUseCase,
    private val onIgnoreAlert: () -> Unit,
) {
  @Composable
  operator fun invoke(
    item: LazyItemScope
  ) {
    // The alert card is only shown for login ciphers that have alerts
    AnimatedVisibility(
        success.cipher.type == CipherType.Login && success.alert.types != AlertTypes.none,
        label = "alert_animation",
    ) {
      // Shows the cipher's alert and forwards the ignore action to onIgnoreAlert.
      Alert(success.cipherAlert, onIgnoreAlert)
    }
    // The icon is passed as a lambda so Title decides where to draw it; vault access and the
    // favorite flag go in with it, and toggling favorite calls onFavorite.
    Title(
        { CipherIcon(success.cipher) },
        success.cipher.name,
        vault.access,
        success.cipher.isFavorite,
        onFavorite)
    C2Divider(horizontalPadding = C2Theme.paddings.m5)
    // uiState must be a Success state here or the cast throws; the tag types are read from it
    // rather than from success.
    TagBar(
        success.tags,
        vault.access,
        (uiState as CipherUiState.Success).tagStringTypes,
        {
          // Sends the cipher id, its tag ids as a set (duplicates collapse) and whether shared
          // tags are allowed.
          onSelectTags.invoke(success.cipher.id,
              success.cipher.tagIds.toSet(), success.allowSharedTags)
        },
        onNavigateToTags)
    // Attachment download and preview callbacks are bundled with the notification-permission flag
    // so the detail view can ask for permission before downloading.
    CipherDetail(success.cipher.data,
        AttachmentDownloaderInfo(
        success.hasRequestedNotificationPermission,
        onNotificationPermissionRequested,
        onDownloadV1,
        onDownloadV2,
        onPreviewV1,
        onPreviewV2), {
          // Logs the copy against this cipher each time the password is copied.
          logCipherActivity.passwordCopied(success.cipher)
        }, {
          // Logs each reveal of the password against this cipher.
          logCipherActivity.passwordRevealed(success.cipher)
        })
    // The last argument is true only when there is more than one vault: two vaults give true, one
    // gives false.
    Footer(
        vault,
        success.cipher,
        success.cipherModifier,
        success.vaults.size > 1)
  }
}
