/*
 * Lists the kinds of activity log entries, each with the snake_case string it has in JSON.
 * ActivityLogModelJsonAdapter reads and writes log_type through this mapping.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ActivityLogTypeEnum {
    @Json(name="ciphers_created") CIPHERS_CREATED,
    @Json(name="ciphers_imported") CIPHERS_IMPORTED,
    @Json(name="vault_exported") VAULT_EXPORTED,
    @Json(name="ciphers_trashed_updated") CIPHERS_TRASHED_UPDATED,
    @Json(name="ciphers_deleted") CIPHERS_DELETED,
    @Json(name="cipher_edited") CIPHER_EDITED,
    @Json(name="ciphers_moved") CIPHERS_MOVED,
    @Json(name="ciphers_cloned") CIPHERS_CLONED,
    @Json(name="cipher_password_copied") CIPHER_PASSWORD_COPIED,
    @Json(name="cipher_autofilled") CIPHER_AUTOFILLED,
    @Json(name="cipher_password_revealed") CIPHER_PASSWORD_REVEALED,
    @Json(name="cipher_shared") CIPHER_SHARED,
    @Json(name="cipher_sharing_link_revoked") CIPHER_SHARING_LINK_REVOKED,
    @Json(name="ciphers_admin_ignore_alert_updated") CIPHERS_ADMIN_IGNORE_ALERT_UPDATED,
    @Json(name="ciphers_admin_alert_ignored") CIPHERS_ADMIN_ALERT_IGNORED,
    @Json(name="ciphers_admin_ignored_alert_restored") CIPHERS_ADMIN_IGNORED_ALERT_RESTORED,
    @Json(name="users_role_updated") USERS_ROLE_UPDATED,
    @Json(name="vaults_member_created") VAULTS_MEMBER_CREATED,
    @Json(name="vaults_member_deleted") VAULTS_MEMBER_DELETED,
    @Json(name="vaults_member_updated") VAULTS_MEMBER_UPDATED,
    @Json(name="groups_role_updated") GROUPS_ROLE_UPDATED,
    @Json(name="vaults_group_created") VAULTS_GROUP_CREATED,
    @Json(name="vaults_group_deleted") VAULTS_GROUP_DELETED,
    @Json(name="vaults_group_updated") VAULTS_GROUP_UPDATED,
    @Json(name="vault_created") VAULT_CREATED,
    @Json(name="vault_deleted") VAULT_DELETED,
    @Json(name="vault_renamed") VAULT_RENAMED,
    @Json(name="vault_members_created") VAULT_MEMBERS_CREATED,
    @Json(name="vault_members_deleted") VAULT_MEMBERS_DELETED,
    @Json(name="vault_members_updated") VAULT_MEMBERS_UPDATED,
    @Json(name="vault_groups_created") VAULT_GROUPS_CREATED,
    @Json(name="vault_groups_deleted") VAULT_GROUPS_DELETED,
    @Json(name="vault_groups_updated") VAULT_GROUPS_UPDATED,
    @Json(name="allow_sharing_tenant_vault_cipher_to_anyone_updated") ALLOW_SHARING_TENANT_VAULT_CIPHER_TO_ANYONE_UPDATED,
    @Json(name="blocklist_created") BLOCKLIST_CREATED,
    @Json(name="blocklist_deleted") BLOCKLIST_DELETED,
    @Json(name="monitored_vault_created") MONITORED_VAULT_CREATED,
    @Json(name="monitored_vault_deleted") MONITORED_VAULT_DELETED,
    @Json(name="longest_unlock_time_updated") LONGEST_UNLOCK_TIME_UPDATED,
    @Json(name="reveal_password_collection_updated") REVEAL_PASSWORD_COLLECTION_UPDATED,
    @Json(name="autofill_collection_updated") AUTOFILL_COLLECTION_UPDATED,
    @Json(name="copy_password_collection_updated") COPY_PASSWORD_COLLECTION_UPDATED;

    /**
     * An empty companion. It adds no members here but gives ActivityLogTypeEnum.Companion as a
     * receiver that extension functions can target.
     */
    companion object
}
