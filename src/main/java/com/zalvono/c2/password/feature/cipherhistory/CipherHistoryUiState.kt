/*
 * Models the cipher history screen as one of three states: Loading before data arrives, Error
 * holding the failure, or Success holding the cipher, its vault and its history records.
 */
package com.zalvono.c2.password.feature.cipherhistory

import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.password.cipher.model.history.CipherHistory
import com.zalvono.c2.password.data.password.vault.model.Vault

sealed class CipherHistoryUiState {
  data object Loading : CipherHistoryUiState()
  data class Error(val exception: Exception) : CipherHistoryUiState()

  data class Success(
    val cipher: Cipher,
    val vault: Vault,
    val histories: List<CipherHistory>,
  ) : CipherHistoryUiState()
}
