/*
 * Describes where ciphers are moved: the personal vault, a shared vault or a tenant vault, each
 * with the cipher shape that target needs.
 */
package com.zalvono.c2.password.data.password.cipher.model.move

import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedCipherWithId
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedVaultCipherWithId

/**
 * Because the interface is sealed, the request mapper's when must cover every case.
 */
sealed interface MoveCipherDestinationParams {
    data class MyVault(val ciphers: List<EncryptedCipherWithId>) : MoveCipherDestinationParams

    data class SharedVault(val vaultId: String, val ciphers: List<EncryptedVaultCipherWithId>) :
        MoveCipherDestinationParams

    /**
     * Only this case carries per-cipher history.
     */
    data class TenantVault(
        val vaultId: String,
        val ciphers: List<EncryptedVaultCipherWithHistoryParams>
    ) : MoveCipherDestinationParams
}
