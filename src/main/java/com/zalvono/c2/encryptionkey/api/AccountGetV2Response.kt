package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Fields without defaults are required, and parsing fails if any of them is absent or null. Only
 * createBySa, guestsStatus and partnerUserInfo may be omitted, and they become null. A status
 * string outside the enum names also fails the whole parse.
 */
@JsonClass(generateAdapter = true)
data class AccountGetV2Response(
    @Json(name = "account_id")
    val accountId: String,
    /**
     * Account setup status
     */
    @Json(name = "account_status")
    val accountStatus: AccountGetV2ResponseAccountStatus,
    /**
     * Account type
     */
    @Json(name = "account_type")
    val accountType: String,
    /**
     * Whether the partner account is created by SA
     */
    @Json(name = "create_by_sa")
    val createBySa: Boolean? = null,
    /**
     * Account creation time
     */
    @Json(name = "created_at")
    val createdAt: Long,
    @Json(name = "custom_domains")
    val customDomains: List<String>,
    @Json(name = "email")
    val email: String,
    @Json(name = "guests_status")
    val guestsStatus: List<SharedKeySetStatusResp>? = null,
    /**
     * Whether the account is registered
     */
    @Json(name = "is_registered")
    val isRegistered: Boolean,
    @Json(name = "issuer_zone")
    val issuerZone: String,
    /**
     * Key iteration migration status, specify whether the account can migrate
     */
    @Json(name = "key_iteration_migration_status")
    val keyIterationMigrationStatus: AccountGetV2ResponseKeyIterationMigrationStatus,
    /**
     * The time that iteration upgrade should begin
     */
    @Json(name = "key_iteration_required_time")
    val keyIterationRequiredTime: Long,
    @Json(name = "language")
    val language: String,
    /**
     * Main account ID if the account is sub-account
     */
    @Json(name = "main_account_id")
    val mainAccountId: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "partner_user_id")
    val partnerUserId: String,
    @Json(name = "partner_user_info")
    val partnerUserInfo: UserInfo? = null,
    @Json(name = "tenant")
    val tenant: String,
    @Json(name = "upn")
    val upn: String,
    @Json(name = "username")
    val username: String,
) {
    /**
     * An empty companion lets extension functions be declared on the type itself.
     */
    companion object
}
