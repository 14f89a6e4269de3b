/*
 * Carries the three string inputs for creating a vault.
 */
package com.zalvono.c2.password.data.password.vault.model

data class CreateVaultParams(
    val vaultKey: String,
    val encryptionKeyId: String,
    val ownerName: String
)
