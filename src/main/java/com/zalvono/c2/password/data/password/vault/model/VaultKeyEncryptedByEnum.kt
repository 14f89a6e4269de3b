/*
 * Names the key that encrypts a vault key, with snake_case JSON names for Moshi, and converts the
 * network enum one-to-one.
 */
package com.zalvono.c2.password.data.password.vault.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.VaultKeyEncryptedByEnum as ApiVaultKeyEncryptedByEnum

@JsonClass(generateAdapter = false)
enum class VaultKeyEncryptedByEnum {
    @Json(name = "tenant_key")
    TENANT_KEY,

    @Json(name = "encryption_key")
    ENCRYPTION_KEY,

    @Json(name = "c2_user_pre_shared_key")
    C2_USER_PRE_SHARED_KEY,
    ;

    companion object {
        fun from(apiEnum: ApiVaultKeyEncryptedByEnum): VaultKeyEncryptedByEnum {
            // This when is exhaustive over the network enum, so a new network constant will not
            // compile until it is mapped here.
            return when (apiEnum) {
                ApiVaultKeyEncryptedByEnum.TENANT_KEY -> TENANT_KEY
                ApiVaultKeyEncryptedByEnum.ENCRYPTION_KEY -> ENCRYPTION_KEY
                ApiVaultKeyEncryptedByEnum.C2_USER_PRE_SHARED_KEY -> C2_USER_PRE_SHARED_KEY
            }
        }
    }
}
