/*
 * Converts VaultModel to and from a JSON object with snake_case keys, using Moshi's streaming
 * reader and writer. The constructor fetches one delegate adapter per field type from the given
 * Moshi instance, and both fromJson and toJson pass each field through those delegates. fromJson
 * reads keys in any order into nullable locals and builds the model only after the object is
 * closed, so a missing key is reported after the whole object has been read. toJson writes all
 * twelve keys in a fixed order and requires a non-null value.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [com.squareup.moshi.JsonAdapter] for [VaultModel].
 */
internal class VaultModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VaultModel>() {
  /**
   * The position of each name here is the index that selectName returns, and the when branches in
   * fromJson rely on that order; for example, "members" is index 6. Reordering or inserting a name
   * shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created_at", "encryption_key_id",
      "expired_at", "id", "last_modified_at", "member_id", "members", "permission", "status",
      "transfer_id", "vault_key", "vault_status")

  /**
   * One adapter is shared by the four Long fields: created_at, expired_at, last_modified_at and
   * transfer_id.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createdAt")

  /**
   * One adapter is shared by the four String fields: encryption_key_id, id, member_id and
   * vault_key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "encryptionKeyId")

  /**
   * The parameterized List<VaultMemberModel> type lets Moshi decode the members array element by
   * element through the adapter registered for VaultMemberModel.
   */
  private val listOfVaultMemberModelAdapter:
      JsonAdapter<List<VaultMemberModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VaultMemberModel::class.java),
      emptySet(), "members")

  private val vaultMemberPermissionEnumAdapter:
      JsonAdapter<VaultMemberPermissionEnum> = moshi.adapter(VaultMemberPermissionEnum::class.java,
      emptySet(), "permission")

  private val vaultMemberStatusEnumAdapter: JsonAdapter<VaultMemberStatusEnum> =
      moshi.adapter(VaultMemberStatusEnum::class.java, emptySet(), "status")

  private val vaultStatusEnumAdapter: JsonAdapter<VaultStatusEnum> =
      moshi.adapter(VaultStatusEnum::class.java, emptySet(), "vaultStatus")

  /**
   * The argument 32 only sets the builder's starting capacity; the result is a fixed label naming
   * VaultModel.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("VaultModel").append(')') }

  /**
   * If a key appears twice, the later value overwrites the earlier one. An explicit JSON null for
   * any known key throws at once, while an absent key throws only after the closing brace has been
   * read.
   */
  override fun fromJson(reader: JsonReader): VaultModel {
    var createdAt: Long? = null
    var encryptionKeyId: String? = null
    var expiredAt: Long? = null
    var id: String? = null
    var lastModifiedAt: Long? = null
    var memberId: String? = null
    var members: List<VaultMemberModel>? = null
    var permission: VaultMemberPermissionEnum? = null
    var status: VaultMemberStatusEnum? = null
    var transferId: Long? = null
    var vaultKey: String? = null
    var vaultStatus: VaultStatusEnum? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the matching entry in options, or -1 for a name that is not
      // listed.
      when (reader.selectName(options)) {
        // Each branch rejects a null value at once; for example, {"created_at": null} fails here
        // with an error that names both createdAt and created_at.
        0 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        1 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "encryptionKeyId", "encryption_key_id", reader)
        2 -> expiredAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiredAt",
            "expired_at", reader)
        3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        4 -> lastModifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "lastModifiedAt", "last_modified_at", reader)
        5 -> memberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberId",
            "member_id", reader)
        6 -> members = listOfVaultMemberModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "members", "members", reader)
        7 -> permission = vaultMemberPermissionEnumAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("permission", "permission", reader)
        8 -> status = vaultMemberStatusEnumAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        9 -> transferId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transferId",
            "transfer_id", reader)
        10 -> vaultKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaultKey",
            "vault_key", reader)
        11 -> vaultStatus = vaultStatusEnumAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("vaultStatus", "vault_status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so skipName consumes it first and
          // skipValue then discards the value, including any nested object or array, leaving the
          // reader at the next key.
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, so a trailing unread member cannot be left behind before
    // the required fields are checked.
    reader.endObject()
    // Every property is required. An absent key leaves its local null, and Kotlin evaluates these
    // arguments in the written order, so the first missing field in this order is the one named by
    // missingProperty.
    return VaultModel(
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
            "encryption_key_id", reader),
        expiredAt = expiredAt ?: throw Util.missingProperty("expiredAt", "expired_at", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        lastModifiedAt = lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt",
            "last_modified_at", reader),
        memberId = memberId ?: throw Util.missingProperty("memberId", "member_id", reader),
        members = members ?: throw Util.missingProperty("members", "members", reader),
        permission = permission ?: throw Util.missingProperty("permission", "permission", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        transferId = transferId ?: throw Util.missingProperty("transferId", "transfer_id", reader),
        vaultKey = vaultKey ?: throw Util.missingProperty("vaultKey", "vault_key", reader),
        vaultStatus = vaultStatus ?: throw Util.missingProperty("vaultStatus", "vault_status",
            reader)
    )
  }

  /**
   * Keys are written in the same order as options, whatever order they were read in, and no
   * unknown keys are kept from parsing.
   */
  override fun toJson(writer: JsonWriter, value: VaultModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("created_at")
    longAdapter.toJson(writer, value.createdAt)
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value.encryptionKeyId)
    writer.name("expired_at")
    longAdapter.toJson(writer, value.expiredAt)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("last_modified_at")
    longAdapter.toJson(writer, value.lastModifiedAt)
    writer.name("member_id")
    stringAdapter.toJson(writer, value.memberId)
    writer.name("members")
    listOfVaultMemberModelAdapter.toJson(writer, value.members)
    writer.name("permission")
    vaultMemberPermissionEnumAdapter.toJson(writer, value.permission)
    writer.name("status")
    vaultMemberStatusEnumAdapter.toJson(writer, value.status)
    writer.name("transfer_id")
    longAdapter.toJson(writer, value.transferId)
    writer.name("vault_key")
    stringAdapter.toJson(writer, value.vaultKey)
    writer.name("vault_status")
    vaultStatusEnumAdapter.toJson(writer, value.vaultStatus)
    writer.endObject()
  }
}
