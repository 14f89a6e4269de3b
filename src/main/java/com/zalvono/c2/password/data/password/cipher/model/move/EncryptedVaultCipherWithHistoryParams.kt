/*
 * Pairs one encrypted vault cipher with an optional history list, which is the input for one
 * tenant-vault move entry.
 */
package com.zalvono.c2.password.data.password.cipher.model.move

import com.zalvono.c2.password.core.network.password.MoveTenantVaultCipherHistoryModel
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedVaultCipherWithId

data class EncryptedVaultCipherWithHistoryParams(
    val cipher: EncryptedVaultCipherWithId,
    val history: List<MoveTenantVaultCipherHistoryModel>?
)
