/*
 * Exception carrying the known vaults whose ids a PasswordException listed as nonexistent.
 */
package com.zalvono.c2.password.data.password.vault.model

import com.zalvono.c2.password.core.model.exception.PasswordException

internal class VaultsNotExistException(val vaults: List<Vault> = emptyList()) : Exception() {
    internal companion object {
        fun from(exception: PasswordException, vaults: Collection<Vault>): VaultsNotExistException {
            // A null id list is treated as empty, so no vault matches.
            val vaultIds = exception.content.nonExistenceTagIds.orEmpty()
            val validVault = vaults.filter { it.id in vaultIds }
            return VaultsNotExistException(validVault)
        }
    }
}
