/*
 * Maps the network account type onto this model enum, whose JSON names are syno and c2.
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.AccountTypeEnum

@JsonClass(generateAdapter = false)
enum class AccountType {
    @Json(name = "syno")
    SYNO,

    @Json(name = "c2")
    C2;

    companion object {
        fun from(apiEnum: AccountTypeEnum): AccountType {
            // This when has no else branch and must be exhaustive, so a new network value stops
            // compilation until it is mapped here.
            return when (apiEnum) {
                AccountTypeEnum.SYNO -> SYNO
                AccountTypeEnum.C2 -> C2
            }
        }
    }
}
