/*
 * Lists personal ciphers to move, plus vault and tenant-vault ciphers grouped under string keys.
 */
package com.zalvono.c2.password.data.password.cipher.model.move

data class MoveCipherSourceParams(
    val ciphers: List<MoveCipherParams>,
    val vaultCiphers: Map<String, List<MoveCipherParams>>,
    val tenantVaultCiphers: Map<String, List<MoveCipherParams>>
)
