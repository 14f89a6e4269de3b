/*
 * Fetches vaults, tenant vaults and C2 users from the password API and creates vaults, mapping
 * each response into the data layer's model types. Each method runs its API call and mapping
 * inside passwordRequest, which produces the C2Result it returns.
 */
package com.zalvono.c2.password.data.password.vault.datasource.remote

import com.zalvono.c2.password.core.common.PasswordRemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.network.password.PasswordApi
import com.zalvono.c2.password.core.network.password.PostC2UsersSearchV1Body
import com.zalvono.c2.password.core.network.password.PostVaultsV1Body
import com.zalvono.c2.password.data.password.vault.model.C2UserModels
import com.zalvono.c2.password.data.password.vault.model.CreateVaultParams
import com.zalvono.c2.password.data.password.vault.model.TenantVaultModels
import com.zalvono.c2.password.data.password.vault.model.VaultModels

class PasswordVaultDataSource(
    private val passwordApi: PasswordApi,
) : RemoteVaultDataSource, PasswordRemoteDataSource {

    override suspend fun getVaultModels(): C2Result<VaultModels> {
        return passwordRequest {
            // Only the vaults list of the response is kept and handed to VaultModels.from.
            val vaults = passwordApi.getVaultsV1().vaults
            VaultModels.from(vaults)
        }
    }

    override suspend fun getTenantVaultModels(): C2Result<TenantVaultModels> {
        return passwordRequest {
            val vaults = passwordApi.getTenantVaultsV1().vaults
            TenantVaultModels.from(vaults)
        }
    }

    override suspend fun getC2UserModels(): C2Result<C2UserModels> {
        return passwordRequest {
            // The search body is built with its defaults, so the caller supplies no search
            // criteria.
            val users = passwordApi.postC2UsersSearchV1(PostC2UsersSearchV1Body()).users
            C2UserModels.from(users)
        }
    }

    override suspend fun createVault(params: CreateVaultParams): C2Result<Unit> {
        return passwordRequest {
            // The request body is built from three fields of params.
            val request = PostVaultsV1Body(
                encryptionKeyId = params.encryptionKeyId,
                ownerName = params.ownerName,
                vaultKey = params.vaultKey,
            )
            // No response data is mapped back to the caller.
            passwordApi.postVaultsV1(request)
        }
    }
}
