/*
 * Represents the user's own vault under the fixed id my-vault: any id passes the member check, and
 * it reports owner permission, active status and full access.
 */
package com.zalvono.c2.password.data.password.vault.model

import com.zalvono.c2.password.core.model.account.VaultStatus

class MyVault : Vault {
    override val id = ID
    override fun isVaultMember(id: String): Boolean = true
    override val permission: VaultMemberPermission
        get() = VaultMemberPermission.Owner
    override val status: VaultStatus
        get() = VaultStatus.Active
    override val access: VaultAccess
        get() = VaultAccess.Full

    companion object {
        const val ID = "my-vault"
    }
}
