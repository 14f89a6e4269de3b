/*
 * Converts one TenantVaultCipherHistoryModel to and from a flat JSON object of ten required
 * fields, using one shared String adapter and one shared Long adapter. fromJson fills a nullable
 * local for each field as keys arrive in any order. It builds the model only after the object
 * closes and throws for any field that stayed unset. toJson writes all ten keys in the same order
 * the options list them.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TenantVaultCipherHistoryModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TenantVaultCipherHistoryModel>() {
  /**
   * Position in this list is the index selectName returns, so the when branches 0 to 9 must follow
   * this exact order; unknown names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_id", "cipher_id", "data",
      "data_version", "id", "main_account_id", "modified_at", "type", "username", "vault_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  /**
   * javaPrimitiveType requests the primitive long adapter, used for both data_version and
   * modified_at.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "dataVersion")

  /**
   * 51 = 21 for "GeneratedJsonAdapter(" + 29 for the class name + 1 for ")", so the builder never
   * has to grow.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("TenantVaultCipherHistoryModel").append(')')
    }

  override fun fromJson(reader: JsonReader): TenantVaultCipherHistoryModel {
    // A null local means the key has not been read yet; explicit JSON nulls never reach these
    // locals, because each branch throws on them.
    var accountId: String? = null
    var cipherId: String? = null
    var data: String? = null
    var dataVersion: Long? = null
    var id: String? = null
    var mainAccountId: String? = null
    var modifiedAt: Long? = null
    var type: String? = null
    var username: String? = null
    var vaultId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
              "account_id", reader)
        }
        1 -> {
          cipherId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cipherId",
              "cipher_id", reader)
        }
        2 -> {
          // Error messages name this property "data_" while the JSON key stays "data".
          data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
        3 -> {
          dataVersion = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataVersion",
              "data_version", reader)
        }
        4 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        5 -> {
          mainAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainAccountId",
              "main_account_id", reader)
        }
        6 -> {
          modifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifiedAt",
              "modified_at", reader)
        }
        7 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        8 -> {
          username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
              "username", reader)
        }
        9 -> {
          vaultId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaultId",
              "vault_id", reader)
        }
        -1 -> {
          // Skipping the name and then the value leaves the reader positioned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in the order written, so an object missing both "type" and "vault_id"
    // reports "type". If a key appeared twice, the last value read wins.
    return TenantVaultCipherHistoryModel(
        accountId = accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
        cipherId = cipherId ?: throw Util.missingProperty("cipherId", "cipher_id", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        dataVersion = dataVersion ?: throw Util.missingProperty("dataVersion", "data_version",
            reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        mainAccountId = mainAccountId ?: throw Util.missingProperty("mainAccountId",
            "main_account_id", reader),
        modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modified_at", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader),
        vaultId = vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TenantVaultCipherHistoryModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written and none is skipped, because all are non-null in the model.
    writer.beginObject()
    writer.name("account_id")
    stringAdapter.toJson(writer, value_.accountId)
    writer.name("cipher_id")
    stringAdapter.toJson(writer, value_.cipherId)
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.name("data_version")
    longAdapter.toJson(writer, value_.dataVersion)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("main_account_id")
    stringAdapter.toJson(writer, value_.mainAccountId)
    writer.name("modified_at")
    longAdapter.toJson(writer, value_.modifiedAt)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("vault_id")
    stringAdapter.toJson(writer, value_.vaultId)
    writer.endObject()
  }
}
