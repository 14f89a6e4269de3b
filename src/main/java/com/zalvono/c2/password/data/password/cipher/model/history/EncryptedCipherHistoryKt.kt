/*
 * Builds an EncryptedCipherHistory from the network CipherHistoryModel; JvmName fixes the
 * Java-facing class name for these top-level functions.
 */
@file:JvmName("EncryptedCipherHistoryKt")

package com.zalvono.c2.password.data.password.cipher.model.history

import com.zalvono.c2.password.core.network.password.CipherHistoryModel

/**
 * Copies fields one to one without decoding or checking them; the only renaming is that accountId
 * becomes modifierId.
 */
fun EncryptedCipherHistory.Companion.from(model: CipherHistoryModel) = EncryptedCipherHistory(
    cipherId = model.cipherId,
    data = model.data,
    dataVersion = model.dataVersion,
    encryptionKeyId = model.encryptionKeyId,
    id = model.id,
    key = model.key,
    modifierId = model.accountId,
    modifiedAt = model.modifiedAt,
    type = model.type
)
