/*
 * Maps two network history models onto the single EncryptedVaultCipherHistory type, copying the
 * shared fields unchanged; Kotlin chooses the overload from the argument's static type.
 */
@file:JvmName("EncryptedVaultCipherHistoryKt")

package com.zalvono.c2.password.data.password.cipher.model.history

import com.zalvono.c2.password.core.network.password.TenantVaultCipherHistoryModel
import com.zalvono.c2.password.core.network.password.VaultCipherHistoryModel

/**
 * For the vault model, memberId fills modifierId and name fills modifierName.
 */
fun EncryptedVaultCipherHistory.Companion.from(model: VaultCipherHistoryModel) = EncryptedVaultCipherHistory(
    cipherId = model.cipherId,
    data = model.data,
    dataVersion = model.dataVersion,
    id = model.id,
    modifierId = model.memberId,
    modifierName = model.name,
    modifiedAt = model.modifiedAt,
    type = model.type,
    vaultId = model.vaultId
)

/**
 * For the tenant model, accountId and username fill the same two modifier fields, and the result
 * records nothing about which model it came from.
 */
fun EncryptedVaultCipherHistory.Companion.from(model: TenantVaultCipherHistoryModel) = EncryptedVaultCipherHistory(
    cipherId = model.cipherId,
    data = model.data,
    dataVersion = model.dataVersion,
    id = model.id,
    modifierId = model.accountId,
    modifierName = model.username,
    modifiedAt = model.modifiedAt,
    type = model.type,
    vaultId = model.vaultId
)
