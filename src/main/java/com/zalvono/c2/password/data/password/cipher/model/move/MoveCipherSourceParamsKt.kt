package com.zalvono.c2.password.data.password.cipher.model.move

import com.zalvono.c2.password.core.network.password.MoveSourceVaultModel
import com.zalvono.c2.password.core.network.password.PostMoveCiphersV3BodySource

/**
 * Builds the move request source. Ciphers, tenant vaults and vaults are each sent as null when
 * empty, and vaults with no ciphers are dropped first. The idHash, id and lastModifiedAt lists
 * come from one list, so index i describes the same cipher in all three.
 */
internal fun PostMoveCiphersV3BodySource.Companion.from(
    params: MoveCipherSourceParams
): PostMoveCiphersV3BodySource {
    return PostMoveCiphersV3BodySource(
        ciphersIdHash = params.ciphers
            .takeIf { it.isNotEmpty() }
            ?.map { it.idHash },
        ciphersId = params.ciphers
            .takeIf { it.isNotEmpty() }
            ?.map { it.id },
        ciphersLastModifiedAt = params.ciphers
            .takeIf { it.isNotEmpty() }
            ?.map { it.cipherLastModifiedAt },
        tenantVaults = params.tenantVaultCiphers
            .filterValues { it.isNotEmpty() }
            .takeIf { it.isNotEmpty() }
            ?.map { vaultIdAndCiphers ->
                MoveSourceVaultModel(
                    ciphers = vaultIdAndCiphers.value.map { it.idHash },
                    idsWithinVault = vaultIdAndCiphers.value.map { it.id },
                    ciphersLastModifiedAt = vaultIdAndCiphers.value
                        .map { it.cipherLastModifiedAt },
                    vaultId = vaultIdAndCiphers.key
                )
            },
        vaults = params.vaultCiphers
            .filterValues { it.isNotEmpty() }
            .takeIf { it.isNotEmpty() }
            ?.map { vaultIdAndCiphers ->
                MoveSourceVaultModel(
                    ciphers = vaultIdAndCiphers.value.map { it.idHash },
                    idsWithinVault = vaultIdAndCiphers.value.map { it.id },
                    ciphersLastModifiedAt = vaultIdAndCiphers.value
                        .map { it.cipherLastModifiedAt },
                    vaultId = vaultIdAndCiphers.key
                )
            }
    )
}
