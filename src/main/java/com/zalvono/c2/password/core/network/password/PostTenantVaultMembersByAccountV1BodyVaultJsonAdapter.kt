/*
 * Reads and writes one vault entry object with four required keys. One String adapter is shared by
 * the three text fields, and a separate adapter handles the permission enum. fromJson collects
 * each field into a nullable local as keys arrive in any order, then checks all four after
 * endObject. toJson writes the keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PostTenantVaultMembersByAccountV1BodyVaultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostTenantVaultMembersByAccountV1BodyVault>() {
  /**
   * Option indexes 0 to 3 are the branch numbers in fromJson, so reordering these names means
   * reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("encryption_key_id", "id",
      "permission", "vault_key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "encryptionKeyId")

  private val vaultMemberPermissionEnumAdapter: JsonAdapter<VaultMemberPermissionEnum> =
      moshi.adapter(VaultMemberPermissionEnum::class.java, emptySet(), "permission")

  /**
   * 64 = 21 for the prefix + 42 for the type name + 1 for ")".
   */
  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("PostTenantVaultMembersByAccountV1BodyVault")
      append(')') }

  public override fun fromJson(reader: JsonReader): PostTenantVaultMembersByAccountV1BodyVault {
    var encryptionKeyId: String? = null
    var id: String? = null
    var permission: VaultMemberPermissionEnum? = null
    var vaultKey: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails immediately. An absent key fails only when the constructor call
        // below finds the local still null.
        0 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)

        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        2 -> permission = vaultMemberPermissionEnumAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("permission", "permission", reader)

        3 -> vaultKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaultKey",
            "vault_key", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order and the first null throws. With only "id" and "vault_key"
    // absent, the error names "id".
    return PostTenantVaultMembersByAccountV1BodyVault(
        encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
            "encryption_key_id", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        permission = permission ?: throw Util.missingProperty("permission", "permission", reader),
        vaultKey = vaultKey ?: throw Util.missingProperty("vaultKey", "vault_key", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: PostTenantVaultMembersByAccountV1BodyVault?): Unit {
    // Moshi adapters reject null here instead of writing JSON null; callers that need null must
    // use the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value_.encryptionKeyId)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("permission")
    vaultMemberPermissionEnumAdapter.toJson(writer, value_.permission)
    writer.name("vault_key")
    stringAdapter.toJson(writer, value_.vaultKey)
    writer.endObject()
  }
}
