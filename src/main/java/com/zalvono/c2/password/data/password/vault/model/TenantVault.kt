/*
 * Holds one tenant vault in memory with its SecretKey and member list, plus an access value
 * derived from permission and status when the object is built.
 */
package com.zalvono.c2.password.data.password.vault.model

import com.zalvono.c2.password.core.model.account.VaultStatus

import javax.crypto.SecretKey

data class TenantVault(
    val name: String,
    override val id: String,
    override val status: VaultStatus,
    override val permission: VaultMemberPermission,
    private val members: List<TenantVaultMemberModel>,
    val vaultKey: SecretKey,
) : Vault {
    override val access: VaultAccess = VaultAccess.from(
        permission = permission,
        status = status,
    )

    /**
     * Compares against each member's id field, not accountId, so an empty member list always gives
     * false.
     */
    override fun isVaultMember(id: String): Boolean {
        return id in members.map { it.id }
    }
}
