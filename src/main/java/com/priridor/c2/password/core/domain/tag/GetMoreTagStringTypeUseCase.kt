/*
 * Exposes a flow that recomputes which tag string type applies each time the account flow or the
 * shared-tag permission flow emits, using combine. Free and unknown plans always see All. Plus and
 * Business plans see All only with full shared-tag permission, and PersonalOnly otherwise.
 */
package com.priridor.c2.password.core.domain.tag

import com.zalvono.c2.password.core.model.account.Account
import com.zalvono.c2.password.core.model.account.PriceType
import com.zalvono.c2.password.data.account.repository.AccountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetMoreTagStringTypeUseCase(
    private val accountRepository: AccountRepository,
    private val getSharedTagPermissionUseCase: GetSharedTagPermissionUseCase
) {

    operator fun invoke(): Flow<TagStringType> {
        return combine(
            accountRepository.account,
            getSharedTagPermissionUseCase()
        ) { account, sharedTagPermission ->
            getTagStringType(account, sharedTagPermission)
        }
    }

    private fun getTagStringType(
        account: Account?,
        sharedTagPermission: SharedTagPermission
    ): TagStringType {
        // A null account or a missing subscription falls back to Empty, so a signed-out state maps
        // to All.
        val planCode = account?.passwordUser?.subscription?.priceType ?: PriceType.Empty
        val tagStringType = when (planCode) {
            PriceType.Empty, PriceType.Free -> {
                TagStringType.All
            }

            PriceType.Plus, PriceType.Business -> {
                // Any permission other than SharedTagPermission.All narrows paid plans to personal
                // tags.
                when (sharedTagPermission) {
                    SharedTagPermission.All -> TagStringType.All
                    else -> TagStringType.PersonalOnly
                }
            }
        }
        return tagStringType
    }
}
