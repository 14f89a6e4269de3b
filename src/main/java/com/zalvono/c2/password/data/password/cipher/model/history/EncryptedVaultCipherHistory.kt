/*
 * Holds one vault cipher history entry with its payload still an encoded string, tagged with
 * vaultId and the modifier's id and name.
 */
package com.zalvono.c2.password.data.password.cipher.model.history

data class EncryptedVaultCipherHistory(
    val cipherId: String,
    val data: String,
    val dataVersion: Long,
    val id: String,
    val modifierId: String,
    val modifierName: String,
    val modifiedAt: Long,
    val type: String,
    val vaultId: String,
) {
    companion object
}
