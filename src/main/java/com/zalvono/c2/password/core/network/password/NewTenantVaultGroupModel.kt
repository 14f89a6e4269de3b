/*
 * Holds a vault group entry whose four required fields map to snake_case JSON keys.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewTenantVaultGroupModel(
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "permission")
    val permission: VaultMemberPermissionEnum,
    @Json(name = "vault_key")
    val vaultKey: String
) {
    /**
     * This empty companion object gives a receiver for companion extension functions.
     */
    companion object
}
