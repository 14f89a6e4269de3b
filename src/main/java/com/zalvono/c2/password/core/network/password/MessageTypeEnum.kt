/*
 * Lists the message types that arrive as dotted JSON strings, and @Json binds each constant to its
 * wire name. The names group by subject, such as account, cipher, vault, tenant, sharing and plus,
 * and end with the event. The constant name takes no part in JSON, so renaming a constant keeps
 * the wire format, while editing a name string changes what is read and written.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class MessageTypeEnum {
  @Json(name = "account.deleted")
  ACCOUNT_DELETED,
  @Json(name = "encrypted-data.deleted")
  ENCRYPTED_DATA_DELETED,
  @Json(name = "encryption-key.changed")
  ENCRYPTION_KEY_CHANGED,
  @Json(name = "encryption-key.registration")
  ENCRYPTION_KEY_REGISTRATION,
  @Json(name = "encryption-key.pending-reset")
  ENCRYPTION_KEY_PENDING_RESET,
  @Json(name = "encryption-key.psk-created")
  ENCRYPTION_KEY_PSK_CREATED,
  @Json(name = "subscription.changed")
  SUBSCRIPTION_CHANGED,
  /**
   * These cipher events are separate from the vault.cipher and tenant-vault.cipher ones below, and
   * each scope has its own string.
   */
  @Json(name = "cipher.created")
  CIPHER_CREATED,
  @Json(name = "cipher.changed")
  CIPHER_CHANGED,
  @Json(name = "cipher.trashed")
  CIPHER_TRASHED,
  @Json(name = "cipher.deleted")
  CIPHER_DELETED,
  /**
   * cipher.tag-changed is a cipher event and differs from the cipher-tag events further down.
   */
  @Json(name = "cipher.tag-changed")
  CIPHER_TAG_CHANGED,
  @Json(name = "cipher.trashed-deleted")
  CIPHER_TRASHED_DELETED,
  @Json(name = "alert.updated")
  ALERT_UPDATED,
  @Json(name = "ignore-alert.updated")
  IGNORE_ALERT_UPDATED,
  /**
   * The cipher-tag wire prefix maps to constants named TAG_ without CIPHER_, so the constant name
   * alone does not show the prefix.
   */
  @Json(name = "cipher-tag.created")
  TAG_CREATED,
  @Json(name = "cipher-tag.changed")
  TAG_CHANGED,
  @Json(name = "cipher-tag.deleted")
  TAG_DELETED,
  @Json(name = "vault.created")
  VAULT_CREATED,
  @Json(name = "vault.deleted")
  VAULT_DELETED,
  /**
   * Vault member events use three dotted parts: subject, sub-subject and event.
   */
  @Json(name = "vault.member.created")
  VAULT_MEMBER_CREATED,
  @Json(name = "vault.member.changed")
  VAULT_MEMBER_CHANGED,
  @Json(name = "vault.member.deleted")
  VAULT_MEMBER_DELETED,
  @Json(name = "vault.cipher.created")
  VAULT_CIPHER_CREATED,
  @Json(name = "vault.cipher.changed")
  VAULT_CIPHER_CHANGED,
  @Json(name = "vault.cipher.trashed")
  VAULT_CIPHER_TRASHED,
  @Json(name = "vault.cipher.deleted")
  VAULT_CIPHER_DELETED,
  @Json(name = "vault.cipher.meta-changed")
  VAULT_CIPHER_META_CHANGED,
  @Json(name = "vault.cipher.tag-changed")
  VAULT_CIPHER_TAG_CHANGED,
  @Json(name = "vault.cipher.trashed-deleted")
  VAULT_CIPHER_TRASHED_DELETED,
  /**
   * The plus-vault prefix appears only on this constant.
   */
  @Json(name = "plus-vault.cipher.shared-tag-changed")
  PLUS_VAULT_CIPHER_SHARED_TAG_CHANGED,
  @Json(name = "vault.alert.updated")
  VAULT_ALERT_UPDATED,
  @Json(name = "vault.ignore-alert.updated")
  VAULT_IGNORE_ALERT_UPDATED,
  @Json(name = "omitted-auto-save-site.created")
  OMITTED_AUTO_SAVE_SITE_CREATED,
  @Json(name = "omitted-auto-save-site.deleted")
  OMITTED_AUTO_SAVE_SITE_DELETED,
  @Json(name = "omitted-autofill-site.created")
  OMITTED_AUTOFILL_SITE_CREATED,
  @Json(name = "omitted-autofill-site.deleted")
  OMITTED_AUTOFILL_SITE_DELETED,
  /**
   * The tenant vault events repeat the vault set and add changed, group, shared-tag and
   * admin-ignore-alert events.
   */
  @Json(name = "tenant-vault.created")
  TENANT_VAULT_CREATED,
  @Json(name = "tenant-vault.changed")
  TENANT_VAULT_CHANGED,
  @Json(name = "tenant-vault.deleted")
  TENANT_VAULT_DELETED,
  @Json(name = "tenant-vault.member.created")
  TENANT_VAULT_MEMBER_CREATED,
  @Json(name = "tenant-vault.member.changed")
  TENANT_VAULT_MEMBER_CHANGED,
  @Json(name = "tenant-vault.member.deleted")
  TENANT_VAULT_MEMBER_DELETED,
  @Json(name = "tenant-vault.group.created")
  TENANT_VAULT_GROUP_CREATED,
  @Json(name = "tenant-vault.group.changed")
  TENANT_VAULT_GROUP_CHANGED,
  @Json(name = "tenant-vault.group.deleted")
  TENANT_VAULT_GROUP_DELETED,
  @Json(name = "tenant-vault.cipher.created")
  TENANT_VAULT_CIPHER_CREATED,
  @Json(name = "tenant-vault.cipher.changed")
  TENANT_VAULT_CIPHER_CHANGED,
  @Json(name = "tenant-vault.cipher.trashed")
  TENANT_VAULT_CIPHER_TRASHED,
  @Json(name = "tenant-vault.cipher.deleted")
  TENANT_VAULT_CIPHER_DELETED,
  @Json(name = "tenant-vault.cipher.tag-changed")
  TENANT_VAULT_CIPHER_TAG_CHANGED,
  @Json(name = "tenant-vault.cipher.meta-changed")
  TENANT_VAULT_CIPHER_META_CHANGED,
  @Json(name = "tenant-vault.cipher.trashed-deleted")
  TENANT_VAULT_CIPHER_TRASHED_DELETED,
  @Json(name = "tenant-vault.cipher.shared-tag-changed")
  TENANT_VAULT_CIPHER_SHARED_TAG_CHANGED,
  @Json(name = "tenant-vault.alert.updated")
  TENANT_VAULT_ALERT_UPDATED,
  @Json(name = "tenant-vault.ignore-alert.updated")
  TENANT_VAULT_IGNORE_ALERT_UPDATED,
  @Json(name = "tenant-vault.admin-ignore-alert.updated")
  TENANT_VAULT_ADMIN_IGNORE_ALERT_UPDATED,
  @Json(name = "tenant-group.created")
  TENANT_GROUP_CREATED,
  @Json(name = "tenant-group.deleted")
  TENANT_GROUP_DELETED,
  @Json(name = "tenant-group.relation-changed")
  TENANT_GROUP_RELATION_CHANGED,
  @Json(name = "tenant-group.updated")
  TENANT_GROUP_UPDATED,
  @Json(name = "tenant-user.joined-group")
  TENANT_USER_JOINED_GROUP,
  @Json(name = "tenant-user.leaved-group")
  TENANT_USER_LEAVED_GROUP,
  @Json(name = "tenant-user.created")
  TENANT_USER_CREATED,
  @Json(name = "tenant-user.deleted")
  TENANT_USER_DELETED,
  @Json(name = "tenant-user.name-changed")
  TENANT_USER_NAME_CHANGED,
  /**
   * These tenant-user key events mirror the encryption-key events above but have no psk-created
   * case.
   */
  @Json(name = "tenant-user.encryption-key.registration")
  TENANT_USER_ENCRYPTION_KEY_REGISTRATION,
  @Json(name = "tenant-user.encryption-key.changed")
  TENANT_USER_ENCRYPTION_KEY_CHANGED,
  @Json(name = "tenant-user.encryption-key.pending-reset")
  TENANT_USER_ENCRYPTION_KEY_PENDING_RESET,
  @Json(name = "tenant-user.role.changed")
  TENANT_USER_ROLE_CHANGED,
  @Json(name = "tenant-blocked-email.created")
  TENANT_BLOCKED_EMAIL_CREATED,
  @Json(name = "tenant-blocked-email.deleted")
  TENANT_BLOCKED_EMAIL_DELETED,
  @Json(name = "tenant-settings.changed")
  TENANT_SETTINGS_CHANGED,
  @Json(name = "tenant-custom-domain.changed")
  TENANT_CUSTOM_DOMAIN_CHANGED,
  /**
   * The cipher sharing events cover created, canceled, not-available and viewed, and their wire
   * names carry no vault or tenant scope.
   */
  @Json(name = "cipher-sharing.created")
  CIPHER_SHARING_CREATED,
  @Json(name = "cipher-sharing.canceled")
  CIPHER_SHARING_CANCELED,
  @Json(name = "cipher-sharing.not-available")
  CIPHER_SHARING_NOT_AVAILABLE,
  @Json(name = "cipher-sharing.viewed")
  CIPHER_SHARING_VIEWED,
  @Json(name = "tenant-shared-tag.created")
  TENANT_SHARED_TAG_CREATED,
  @Json(name = "tenant-shared-tag.deleted")
  TENANT_SHARED_TAG_DELETED,
  @Json(name = "tenant-shared-tag.changed")
  TENANT_SHARED_TAG_CHANGED,
  /**
   * Shared tags exist under both the tenant- and plus- prefixes with the same three events, and
   * the TENANT_ or PLUS_ constant prefix tells them apart.
   */
  @Json(name = "plus-shared-tag.created")
  PLUS_SHARED_TAG_CREATED,
  @Json(name = "plus-shared-tag.deleted")
  PLUS_SHARED_TAG_DELETED,
  @Json(name = "plus-shared-tag.changed")
  PLUS_SHARED_TAG_CHANGED,
  /**
   * PLUS_KEY_CREATED is the last constant; a constant added after it gets a higher ordinal, and
   * reordering changes the ordinal of any constant that moves.
   */
  @Json(name = "plus-key.created")
  PLUS_KEY_CREATED,
  /**
   * The semicolon ends the constant list so the companion object can follow.
   */
  ;

  /**
   * The empty companion object gives a place for extension functions called on the enum type
   * itself.
   */
  public companion object
}
