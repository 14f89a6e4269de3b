/*
 * Represents a vault shared with listed members and holding its secret key; any member's id counts
 * as membership.
 */
package com.zalvono.c2.password.data.password.vault.model

import com.zalvono.c2.password.core.model.account.VaultStatus
import javax.crypto.SecretKey

data class SharedVault(
    override val id: String,
    override val permission: VaultMemberPermission,
    override val status: VaultStatus,
    val members: List<VaultMemberModel>,
    val vaultKey: SecretKey
) : Vault {
    override fun isVaultMember(id: String): Boolean {
        return members.any { it.id == id }
    }

    /**
     * Computed once, at construction, from permission and status.
     */
    override val access = VaultAccess.from(permission, status)
}
