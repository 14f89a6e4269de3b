/*
 * Builds the tenant's decrypted vault map and hands it to the vault repository. It takes the first
 * emitted keychain, tenant vault models and account tenant, and returns an error without writing
 * anything if any of them is null. Vault models are decrypted concurrently on Dispatchers.Default
 * with the shared keychain and tenant, and the results are keyed by vault id.
 */
package com.priridor.c2.password.core.domain.vault.decrypt

import com.priridor.c2.password.core.domain.encryptionkey.DecryptErrorEventUseCase
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.mapNotNullAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.account.PasswordUserTenant
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.model.TenantVaultModels
import com.zalvono.c2.password.data.password.vault.model.VaultMemberPermission
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import com.zalvono.c2.password.data.password.vault.util.decrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class DecryptTenantVaultsUseCase(
    private val accountRepository: AccountRepository,
    private val keychainRepository: KeychainRepository,
    private val vaultModelRepository: VaultModelRepository,
    private val vaultRepository: VaultRepository,
    private val decryptErrorEventUseCase: DecryptErrorEventUseCase,
) {

    suspend operator fun invoke(): C2Result<Unit> {
        // The checks run in this order, so a missing keychain returns "locked" even when the vault
        // models or account are also absent.
        val keychain = keychainRepository.getKeychain().first()
            ?: return C2Result.error("locked")

        val vaultModels = vaultModelRepository.tenantVaultModels.first()
            ?: return C2Result.error("no vault models")

        val tenant = accountRepository.account.first()?.passwordUser?.tenant
            ?: return C2Result.error("account not exists")

        // The map holds only the vaults that survived decryption, so it can have fewer entries
        // than vaultModels.list.
        vaultRepository.updateTenantVaults(
            decrypt(keychain, tenant, vaultModels)
        )

        return C2Result.success()
    }

    // Vaults with unknown permission are skipped; failed decryptions are dropped
    private suspend fun decrypt(
        keychain: Keychain,
        tenant: PasswordUserTenant,
        vaultModels: TenantVaultModels,
    ): Map<String, TenantVault> {
        // associateBy keeps the last vault when several share an id. For example, two decrypted
        // vaults with id "a" leave one entry for "a".
        return vaultModels.list
            .filter { it.permission != VaultMemberPermission.Unknown }
            .mapNotNullAsync(dispatcher = Dispatchers.Default) { vaultModel ->
                decryptErrorEventUseCase {
                    keychain.decrypt(vaultModel, tenant)
                }
            }.associateBy { it.id }
    }
}
