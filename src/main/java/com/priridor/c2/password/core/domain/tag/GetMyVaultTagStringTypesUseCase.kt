package com.priridor.c2.password.core.domain.tag

import com.zalvono.c2.password.core.model.account.Account
import com.zalvono.c2.password.core.model.account.PriceType
import com.zalvono.c2.password.data.account.repository.AccountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Use case to determine the appearance of tags under the "My Vault" category.
 * - For Free users: Display tag string pool for both My Vault and Shared with Me categories.
 * - For premium users: Display tag string pool only for the My Vault category. Also, use sharing permission to determine if tag CRUD operations should be allowed in My vault category.
 */
class GetMyVaultTagStringTypesUseCase(
    private val accountRepository: AccountRepository,
    private val getSharedTagPermissionUseCase: GetSharedTagPermissionUseCase,
) {

    /**
     * combine emits nothing until both the account and the permission flows have emitted once.
     * After that it recomputes whenever either one changes.
     */
    operator fun invoke(): Flow<TagStringTypes> {
        return combine(
            accountRepository.account,
            getSharedTagPermissionUseCase(),
        ) { account, sharedTagPermission ->
            getTagStringTypes(account, sharedTagPermission)
        }
    }

    private fun getTagStringTypes(
        account: Account?,
        sharedTagPermission: SharedTagPermission,
    ): TagStringTypes {
        // A null account, password user or subscription falls back to Empty, so the user gets the
        // free-tier layout with both pools at All.
        val priceType = account?.passwordUser?.subscription?.priceType ?: PriceType.Empty
        return when (priceType) {
            PriceType.Empty,
            PriceType.Free,
            -> {
                // Expose tags of both My vault and Shared with me.
                TagStringTypes(
                    apply = TagStringType.All,
                    manage = TagStringType.All,
                )
            }

            PriceType.Plus,
            PriceType.Business,
            -> {
                // Expose tags of My vault only in premium categories.
                when (sharedTagPermission) {
                    // Even with full shared-tag permission, My Vault keeps personal tags only. The
                    // shared pool appears only under Shared with Me.
                    SharedTagPermission.All -> {
                        // Only allow CRUD operations if users is the editor in shared tags. (i.e. has the "allow to edit" permission for tags)
                        TagStringTypes(
                            apply = TagStringType.PersonalOnly,
                            manage = TagStringType.All,
                        )
                    }

                    else -> {
                        // ReadOnly and None both end up here, which hides shared tags from both
                        // categories.
                        TagStringTypes(
                            apply = TagStringType.PersonalOnly,
                            manage = TagStringType.PersonalOnly,
                        )
                    }
                }
            }
        }
    }
}
