package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body for confirming a vault member.
 *
 * @param encryptionKeyId User's encryption key ID.
 * @param plusKey User's admin key of password plus vault.
 * @param vaultKey Vault key to confirm.
 */
@JsonClass(generateAdapter = true)
data class PostVaultsMembersConfirmV1Body(
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    @Json(name = "plus_key")
    val plusKey: PlusKeyDetails? = null,
    @Json(name = "vault_key")
    val vaultKey: String,
) {
    /**
     * Empty companion object for companion extensions. plusKey is the only property with a
     * default, which the adapter's mask relies on.
     */
    companion object
}
