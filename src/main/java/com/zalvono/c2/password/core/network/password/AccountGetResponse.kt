/*
 * Models the account details returned as JSON, with each property bound to a snake_case key
 * through @Json. generateAdapter = true has Moshi's code generator build the adapter for this
 * class. Every property is non-nullable and has no default, so each key must be present and
 * non-null. The nested flags, subscription and tenant objects and the two enum fields are decoded
 * by their own adapters.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountGetResponse (
    @Json(name = "custom_domains")
    val customDomains: List<String>,

    @Json(name = "email")
    val email: String,

    @Json(name = "flags")
    val flags: AccountGetResponseFlags,

    @Json(name = "fqdns")
    val fqdns: List<String>,

    @Json(name = "id")
    val id: String,

    @Json(name = "is_registered")
    val isRegistered: Boolean,

    @Json(name = "issuer_zone")
    val issuerZone: String,

    @Json(name = "language")
    val language: String,

    @Json(name = "main_account_id")
    val mainAccountId: String,

    @Json(name = "name")
    val name: String,

    @Json(name = "subscription")
    val subscription: AccountGetResponseSubscription,

    @Json(name = "tenant")
    val tenant: AccountGetResponseTenant,

    @Json(name = "trial_used")
    val trialUsed: Boolean,

    @Json(name = "type")
    val type: AccountTypeEnum,

    @Json(name = "upn")
    val upn: String,

    @Json(name = "username")
    val username: String,

    @Json(name = "vault_status")
    val vaultStatus: VaultStatusEnum
) {
    /**
     * The empty companion object gives callers a place to attach extension functions to the type.
     */
    companion object
}
