/*
 * Describes who modified a cipher: Admin for the main account, or User with a display name and a
 * known flag. from checks the main account id first, then the current user, then decides from the
 * vault type whether another modifier is known.
 */
package com.zalvono.c2.password.data.password.model

import com.zalvono.c2.password.core.model.account.PasswordUser
import com.zalvono.c2.password.data.password.vault.model.C2UserModel
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.model.Vault

sealed interface CipherModifier {
    val id: String

    data class User(
        override val id: String,
        val name: String,
        val isKnown: Boolean,
    ) : CipherModifier
    data class Admin(override val id: String) : CipherModifier

    companion object {
        /**
         * A missing modifierName falls back to the id: null name and id abc give User(abc, abc,
         * ...). Vaults that are neither shared nor tenant never mark other modifiers as known.
         */
        fun from(
            user: PasswordUser,
            modifierId: String,
            modifierName: String?,
            vault: Vault,
            c2Users: List<C2UserModel>,
        ): CipherModifier {
            return when {
                // Checked first, so an id equal to mainAccountId yields Admin even when it is also
                // the current user's id.
                modifierId == user.mainAccountId -> Admin(modifierId)
                modifierId == user.id -> User(
                    modifierId,
                    if (user.isMainAccount()) user.name else user.username,
                    true
                )

                // Other modifiers are known only if they belong to the vault
                else -> User(
                    modifierId,
                    modifierName ?: modifierId,
                    when (vault) {
                        is SharedVault -> vault.isVaultMember(modifierId)
                        is TenantVault -> c2Users.any { it.id == modifierId }
                        else -> false
                    }
                )
            }
        }
    }
}
