/*
 * Pairs a cipher's name with a vault's name and id.
 */
package com.zalvono.c2.password.feature.cipher.model

data class MoveResult(
    val cipherName: String,
    val vaultName: String,
    val vaultId: String
)
