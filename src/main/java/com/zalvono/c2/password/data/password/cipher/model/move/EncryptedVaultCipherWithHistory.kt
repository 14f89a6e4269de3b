/*
 * Builds the tenant-vault network model for one moved cipher from a cipher and its history;
 * history may be null and is passed through as is.
 */
package com.zalvono.c2.password.data.password.cipher.model.move

import com.zalvono.c2.password.core.network.password.MoveTenantVaultCipherModel

fun MoveTenantVaultCipherModel.Companion.from(params: EncryptedVaultCipherWithHistoryParams): MoveTenantVaultCipherModel {
    // Arguments are positional, so their order must match the constructor's parameters.
    return MoveTenantVaultCipherModel(
        params.cipher.encryptedData.data,
        params.cipher.dataVersion,
        params.history,
        params.cipher.meta,
        params.cipher.id,
        params.cipher.tagIds,
        params.cipher.type
    )
}
