/*
 * Represents the share-links screen as one of three states: loading, loaded with a cipher and its
 * links, or failed with an exception.
 */
package com.zalvono.c2.password.feature.ciphersharelinks

import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.password.cipher.model.share.ShareLinkData

sealed interface ShareLinksUiState {
    data object Loading : ShareLinksUiState
    data class Success(val cipher: Cipher, val links: List<ShareLinkData>) : ShareLinksUiState
    data class Error(val exception: Exception) : ShareLinksUiState
}
