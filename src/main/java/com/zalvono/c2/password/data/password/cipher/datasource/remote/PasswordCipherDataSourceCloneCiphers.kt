/*
 * Clones personal ciphers, at most one shared vault and any number of tenant vaults in one API
 * request, and maps each source cipher id to the id of its copy. An empty group is sent as null
 * rather than as an empty list. The server returns a separate id list for each group. Each list is
 * paired by position with the source ids of that group, flattened in map order. The mapping is
 * only correct if the server returns ids in the order they were sent.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.remote

import com.zalvono.c2.password.core.network.password.PostBodyCipherModel
import com.zalvono.c2.password.core.network.password.PostCloneCiphersV1Destination
import com.zalvono.c2.password.core.network.password.PostCloneCiphersV1DestinationTenantVaultItem
import com.zalvono.c2.password.core.network.password.PostCloneCiphersV1DestinationVault
import com.zalvono.c2.password.core.network.password.PostTenantVaultCipherModel
import com.zalvono.c2.password.core.network.password.PostVaultCipherModel
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedCipherWithId
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedVaultCipherWithId
import com.zalvono.c2.password.data.password.cipher.model.base.from

internal suspend fun PasswordCipherDataSource.cloneCiphersRequest(
    vaultCiphers: Map<String, List<EncryptedVaultCipherWithId>>,
    ciphers: List<EncryptedCipherWithId>,
    tenantVaultCiphers: Map<String, List<EncryptedVaultCipherWithId>>
): Map<String, String> {
    // Throws IllegalArgumentException if more than one shared vault entry is passed, because the
    // destination holds a single vault.
    require(vaultCiphers.entries.size <= 1) { "Only one shared vault supported" }
    val resultCipherIds = passwordApi.postCloneCiphersV1(
        destination = PostCloneCiphersV1Destination(
            ciphers.takeIf { it.isNotEmpty() }?.map { PostBodyCipherModel.from(it) },
            tenantVault = tenantVaultCiphers.entries.takeIf { it.isNotEmpty() }?.map {
                PostCloneCiphersV1DestinationTenantVaultItem(
                    ciphers = it.value.map { PostTenantVaultCipherModel.from(it) },
                    id = it.key
                )
            },
            vault = vaultCiphers.entries.firstOrNull()?.takeIf { it.value.isNotEmpty() }?.let {
                PostCloneCiphersV1DestinationVault(
                    ciphers = it.value.map { PostVaultCipherModel.from(it) },
                    id = it.key
                )
            }
        )
    )

    // Each group of returned ids is paired by position with the ids that were sent in that group
    val clonedCipherIds = (resultCipherIds.cipherIds ?: emptyList())
        .mapIndexed { index, newId -> ciphers[index].id to newId }.toMap()
    // With one vault entry at most, this is just that vault's ids in the order they were
    // serialized.
    val sourceVaultCipherIds = vaultCiphers.values.map { it.map { it.id } }.flatten()
    val clonedVaultCipherIds = (resultCipherIds.vaultCipherIds ?: emptyList())
        .mapIndexed { index, newId -> sourceVaultCipherIds[index] to newId }.toMap()
    // Follows the same entry order used to build tenantVault, so {A:[a1,a2], B:[b1]} flattens to
    // [a1,a2,b1] and the third returned tenant id maps to b1.
    val sourceTenantVaultCipherIds = tenantVaultCiphers.values.map { it.map { it.id } }.flatten()
    val clonedTenantVaultCipherIds = (resultCipherIds.tenantVaultCipherIds ?: emptyList())
        .mapIndexed { index, newId -> sourceTenantVaultCipherIds[index] to newId }.toMap()

    // If a source id appears in more than one group, the new id from the later map on the right
    // wins.
    return clonedCipherIds + clonedVaultCipherIds + clonedTenantVaultCipherIds
}
