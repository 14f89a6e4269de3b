package com.priridor.c2.password.core.domain.tag

import com.zalvono.c2.password.core.model.account.Account
import com.zalvono.c2.password.core.model.account.PriceType
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.password.vault.model.C2UserModels
import com.zalvono.c2.password.data.password.vault.model.C2UserRoleEnum
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetSharedTagPermissionUseCase(
    private val accountRepository: AccountRepository,
    private val vaultModelRepository: VaultModelRepository,
) {
    /**
     * Nothing is emitted until both the account and the user models have emitted. After that,
     * every change to either one recomputes the permission.
     */
    operator fun invoke(): Flow<SharedTagPermission> {
        return combine(
            accountRepository.account,
            vaultModelRepository.c2UserModels,
        ) { account, c2Users ->
            getPermission(account, c2Users)
        }
    }

    @Suppress("CyclomaticComplexMethod")
    private fun getPermission(
        account: Account?,
        c2Users: C2UserModels?,
    ): SharedTagPermission {
        // With no account there is no permission. This returns before any subscription field is
        // read.
        if (account == null) return SharedTagPermission.None

        val priceType: PriceType = account.passwordUser.subscription.priceType
        return when (priceType) {
            // Free users can't edit shared tags.
            PriceType.Empty,
            PriceType.Free,
            -> SharedTagPermission.None

            PriceType.Plus -> {
                val isOwner = account.passwordUser.isPlusPlanOwner()
                // Only owner of plus plan can edit tags of the shared vault items.
                when (isOwner) {
                    true -> SharedTagPermission.All
                    false -> SharedTagPermission.ReadOnly
                }
            }

            PriceType.Business -> {
                val userRole = c2Users.highestRoleOf(account.passwordUser.id)
                val isOwner = account.passwordUser.isMainAccount()
                val teamLeadCanEdit = account.passwordUser.tenant.canTeamLeadEditSharedTag

                // Any of the first three branches grants All, so their order does not change the
                // result. Only the else branch depends on all of them failing.
                when {
                    // If the user is owner, they have full permissions for tags.
                    isOwner -> SharedTagPermission.All
                    // If the user is an admin, they have full permissions for tags.
                    userRole == C2UserRoleEnum.ADMIN -> SharedTagPermission.All
                    // If the user is a team lead, they have full permissions for tags if the admin allows it.
                    (userRole == C2UserRoleEnum.TEAM_LEAD && teamLeadCanEdit) -> SharedTagPermission.All
                    // Otherwise, the user can only view tags.
                    else -> SharedTagPermission.ReadOnly
                }
            }
        }
    }

    /**
     * A null model list, an id that isn't in the list, or a null highest role all count as USER.
     * That gives ReadOnly unless the user is the main account. If several entries share the id,
     * the first one wins.
     */
    private fun C2UserModels?.highestRoleOf(id: String) =
        this?.users
            ?.firstOrNull { it.id == id }
            ?.highestRole
            ?: C2UserRoleEnum.USER
}
