/*
 * Converts MoveCipherSourceParams into the move-ciphers request source. Loose ciphers,
 * tenant-vault ciphers and vault ciphers each become three parallel lists of id hashes, ids and
 * last-modified times built from the same list, so index i in each list describes one cipher.
 */
package com.zalvono.c2.password.data.password.cipher.model.move

import com.zalvono.c2.password.core.network.password.MoveSourceVaultModel
import com.zalvono.c2.password.core.network.password.PostMoveCiphersV3BodySource

internal fun PostMoveCiphersV3BodySource.Companion.from(
    params: MoveCipherSourceParams
): PostMoveCiphersV3BodySource {
    return PostMoveCiphersV3BodySource(
        cipherIdHashes = params.ciphers
            .takeIf { it.isNotEmpty() }
            ?.map { it.idHash },
        cipherIds = params.ciphers
            .takeIf { it.isNotEmpty() }
            ?.map { it.id },
        cipherLastModifiedAtList = params.ciphers
            .takeIf { it.isNotEmpty() }
            ?.map { it.cipherLastModifiedAt },
        tenantVaults = params.tenantVaultCiphers
            .filterValues { it.isNotEmpty() }
            .takeIf { it.isNotEmpty() }
            ?.map { vaultIdAndCiphers ->
                MoveSourceVaultModel(
                    cipherIdHashes = vaultIdAndCiphers.value.map { it.idHash },
                    cipherIds = vaultIdAndCiphers.value.map { it.id },
                    cipherLastModifiedAtList = vaultIdAndCiphers.value
                        .map { it.cipherLastModifiedAt },
                    vaultId = vaultIdAndCiphers.key
                )
            },
        vaults = params.vaultCiphers
            .filterValues { it.isNotEmpty() }
            .takeIf { it.isNotEmpty() }
            ?.map { vaultIdAndCiphers ->
                MoveSourceVaultModel(
                    cipherIdHashes = vaultIdAndCiphers.value.map { it.idHash },
                    cipherIds = vaultIdAndCiphers.value.map { it.id },
                    cipherLastModifiedAtList = vaultIdAndCiphers.value
                        .map { it.cipherLastModifiedAt },
                    vaultId = vaultIdAndCiphers.key
                )
            }
    )
}
