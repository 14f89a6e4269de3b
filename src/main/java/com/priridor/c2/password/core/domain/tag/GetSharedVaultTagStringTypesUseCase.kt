package com.priridor.c2.password.core.domain.tag

import com.zalvono.c2.password.core.model.account.Account
import com.zalvono.c2.password.core.model.account.PriceType
import com.zalvono.c2.password.data.account.repository.AccountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Use case to determine the appearance of tags under the "Shared with Me" category.
 * - For Free users: Display tag string pool for both My Vault and Shared with Me categories.
 * - For premium users: Use sharing permission to determine if tag CRUD operations should be allowed in Shared with Me category. Display tag string pool to both My Vault and Shared with Me categories if the user is the editor in shared tags.
 */
class GetSharedVaultTagStringTypesUseCase(
    private val accountRepository: AccountRepository,
    private val getSharedTagPermissionUseCase: GetSharedTagPermissionUseCase,
) {

    /**
     * combine waits for the account and the permission flows to emit at least once each, then
     * recomputes on every later emission from either.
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
        // If the account, password user or subscription is null, Empty is used, which gives the
        // free-tier result of All for both categories.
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
                // Users who don't have editor privilege only get personal tags.
                when (sharedTagPermission) {
                    // Unlike the My Vault use case, editors here see the full pool in both
                    // categories, including My Vault.
                    SharedTagPermission.All -> {
                        // Only allow CRUD operations if users is the editor in shared tags. (i.e. has the "allow to edit" permission for tags)
                        TagStringTypes(
                            apply = TagStringType.All,
                            manage = TagStringType.All,
                        )
                    }

                    else -> {
                        // ReadOnly and None both get personal tags only in both categories, which
                        // matches the My Vault use case for non-editors.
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
