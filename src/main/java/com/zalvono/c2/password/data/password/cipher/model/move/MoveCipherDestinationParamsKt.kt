/*
 * Turns a move destination into the v3 move-ciphers request body. Only the section that matches
 * the case is filled: ciphers, vault or tenantVault. The other sections keep their defaults.
 * Ciphers are mapped one by one, so their order is kept, and an empty list gives an empty section.
 */
@file:JvmName("MoveCipherDestinationParamsKt")

package com.zalvono.c2.password.data.password.cipher.model.move

import com.zalvono.c2.password.core.network.password.MoveCipherBodyModel
import com.zalvono.c2.password.core.network.password.MoveTenantVaultCipherModel
import com.zalvono.c2.password.core.network.password.MoveVaultCipherModel
import com.zalvono.c2.password.core.network.password.PostMoveCiphersV3BodyDestination
import com.zalvono.c2.password.core.network.password.PostMoveCiphersV3BodyDestinationTenantVault
import com.zalvono.c2.password.core.network.password.PostMoveCiphersV3BodyDestinationVault
import com.zalvono.c2.password.data.password.cipher.model.base.from

fun PostMoveCiphersV3BodyDestination.Companion.from(params: MoveCipherDestinationParams): PostMoveCiphersV3BodyDestination {
    // The when is exhaustive over the sealed interface, so a new destination case will not compile
    // until it is handled here.
    return when (params) {
        is MoveCipherDestinationParams.MyVault -> {
            PostMoveCiphersV3BodyDestination(
                ciphers = params.ciphers.map { MoveCipherBodyModel.from(it) }
            )
        }

        is MoveCipherDestinationParams.SharedVault -> {
            PostMoveCiphersV3BodyDestination(
                vault = PostMoveCiphersV3BodyDestinationVault(
                    params.ciphers.map { MoveVaultCipherModel.from(it) },
                    params.vaultId
                )
            )
        }

        is MoveCipherDestinationParams.TenantVault -> {
            PostMoveCiphersV3BodyDestination(
                tenantVault = PostMoveCiphersV3BodyDestinationTenantVault(
                    params.ciphers.map { MoveTenantVaultCipherModel.from(it) },
                    params.vaultId
                )
            )
        }
    }
}
