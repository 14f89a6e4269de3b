/*
 * Sealed interface giving each vault an id, status, member permission, access level and a
 * membership check by id.
 */
package com.zalvono.c2.password.data.password.vault.model

import com.zalvono.c2.password.core.model.account.VaultStatus

sealed interface Vault {
    val id: String
    val status: VaultStatus
    val permission: VaultMemberPermission
    val access: VaultAccess

    fun isVaultMember(id: String): Boolean

    companion object {

    }
}
