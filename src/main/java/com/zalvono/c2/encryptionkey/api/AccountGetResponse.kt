package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter throws JsonDataException when any field without a default is missing
 * or null. Only guest_user_info may be absent, in which case it stays null. Unknown JSON keys are
 * skipped.
 */
@JsonClass(generateAdapter = true)
public data class AccountGetResponse(
  /**
   * Account ID
   */
  @Json(name = "account_id")
  public val accountId: String,
  @Json(name = "account_status")
  public val accountStatus: AccountGetResponseAccountStatus,
  /**
   * Account type
   */
  @Json(name = "account_type")
  public val accountType: String,
  /**
   * Account creation time
   */
  @Json(name = "created_at")
  public val createdAt: Long,
  /**
   * Custom domains of the account
   */
  @Json(name = "custom_domains")
  public val customDomains: List<String>,
  /**
   * User email
   */
  @Json(name = "email")
  public val email: String,
  @Json(name = "guest_user_info")
  public val guestUserInfo: UserInfo? = null,
  /**
   * Whether this account has been registered
   */
  @Json(name = "is_registered")
  public val isRegistered: Boolean,
  /**
   * Issuer zone
   */
  @Json(name = "issuer_zone")
  public val issuerZone: String,
  @Json(name = "key_iteration_migration_status")
  public val keyIterationMigrationStatus: AccountGetResponseKeyIterationMigrationStatus,
  /**
   * The time at which key iteration migration is required for this user
   */
  @Json(name = "key_iteration_required_time")
  public val keyIterationRequiredTime: Long,
  /**
   * Language setting
   */
  @Json(name = "language")
  public val language: String,
  /**
   * Main account ID
   */
  @Json(name = "main_account_id")
  public val mainAccountId: String,
  /**
   * User name
   */
  @Json(name = "name")
  public val name: String,
  /**
   * Partner-specific user ID
   */
  @Json(name = "partner_user_id")
  public val partnerUserId: String,
  /**
   * Tenant of the user
   */
  @Json(name = "tenant")
  public val tenant: String,
  /**
   * User principal name
   */
  @Json(name = "upn")
  public val upn: String,
  /**
   * Username
   */
  @Json(name = "username")
  public val username: String,
) {
  /**
   * The empty companion object lets callers declare extension functions on
   * AccountGetResponse.Companion.
   */
  public companion object
}
