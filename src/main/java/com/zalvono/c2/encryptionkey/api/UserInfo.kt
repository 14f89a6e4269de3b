/*
 * Holds one account's profile as decoded from JSON, with each snake_case key mapped to a Kotlin
 * property by its @Json name. No property is nullable or has a default, so decoding fails when any
 * key is missing or null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds this class's JSON adapter at compile time instead of through reflection.
 */
@JsonClass(generateAdapter = true)
data class UserInfo(
    @Json(name = "account_id")
    val accountId: String,
    @Json(name = "account_status")
    val accountStatus: UserInfoAccountStatus,
    @Json(name = "account_type")
    val accountType: String,
    @Json(name = "created_at")
    val createdAt: Long,
    @Json(name = "custom_domains")
    val customDomains: List<String>,
    @Json(name = "email")
    val email: String,
    @Json(name = "is_registered")
    val isRegistered: Boolean,
    @Json(name = "issuer_zone")
    val issuerZone: String,
    @Json(name = "key_iteration_migration_status")
    val keyIterationMigrationStatus: UserInfoKeyIterationMigrationStatus,
    @Json(name = "key_iteration_required_time")
    val keyIterationRequiredTime: Long,
    @Json(name = "language")
    val language: String,
    @Json(name = "main_account_id")
    val mainAccountId: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "partner_user_id")
    val partnerUserId: String,
    @Json(name = "tenant")
    val tenant: String,
    @Json(name = "upn")
    val upn: String,
    @Json(name = "username")
    val username: String
) {
    /**
     * The empty companion lets extension functions be attached to UserInfo itself.
     */
    companion object
}
