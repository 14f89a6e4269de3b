/*
 * Converts TenantVaultMemberModel to and from a JSON object with the keys account_id, id,
 * permission and username. The three string fields share one String adapter. The permission goes
 * through an adapter for VaultMemberPermissionEnum taken from the given Moshi instance. fromJson
 * collects each known key into a nullable local and skips unknown names. It then requires all four
 * keys before building the model. toJson writes the four keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TenantVaultMemberModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TenantVaultMemberModel>() {
  /**
   * The position of each name here is the index matched in fromJson: account_id is 0, id is 1,
   * permission is 2 and username is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_id", "id", "permission",
      "username")

  /**
   * This single adapter serves accountId, id and username.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  /**
   * How permission text maps to enum constants depends on the adapter Moshi supplies for
   * VaultMemberPermissionEnum.
   */
  private val vaultMemberPermissionEnumAdapter: JsonAdapter<VaultMemberPermissionEnum> =
      moshi.adapter(VaultMemberPermissionEnum::class.java, emptySet(), "permission")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TenantVaultMemberModel").append(')') }

  public override fun fromJson(reader: JsonReader): TenantVaultMemberModel {
    var accountId: String? = null
    var id: String? = null
    var permission: VaultMemberPermissionEnum? = null
    var username: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any name outside the four options gives -1 and is skipped with its value, so extra server
      // fields do not fail parsing.
      when (reader.selectName(options)) {
        0 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
            "account_id", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A JSON null permission throws here, just like a null in any of the string fields.
        2 -> permission = vaultMemberPermissionEnumAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("permission", "permission", reader)
        3 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each field is checked in argument order, so for {"id":"x"} the first error names accountId.
    return TenantVaultMemberModel(
        accountId = accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        permission = permission ?: throw Util.missingProperty("permission", "permission", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader)
    )
  }

  /**
   * A null value throws, and callers needing null output must wrap the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: TenantVaultMemberModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output order account_id, id, permission, username does not depend on the order the keys
    // were read in.
    writer.beginObject()
    writer.name("account_id")
    stringAdapter.toJson(writer, value_.accountId)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("permission")
    vaultMemberPermissionEnumAdapter.toJson(writer, value_.permission)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.endObject()
  }
}
