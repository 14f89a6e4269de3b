/*
 * Converts MasterKeyDetailItem to and from JSON objects with Moshi, using one shared String
 * adapter for all three fields. Reading matches each key against a fixed options table and
 * collects the values into nullable locals. The item is built only after the object closes, so the
 * required keys are checked at the end. Writing emits the three snake_case keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.transfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MasterKeyDetailItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MasterKeyDetailItem>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is master_key_id, 1 is
   * user_key and 2 is vault_key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("master_key_id", "user_key",
      "vault_key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "masterKeyId")

  /**
   * The capacity 41 is the exact length of GeneratedJsonAdapter(MasterKeyDetailItem), which is 21
   * + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MasterKeyDetailItem").append(')')
  }

  override fun fromJson(reader: JsonReader): MasterKeyDetailItem {
    var masterKeyId: String? = null
    var userKey: String? = null
    var vaultKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for a known key throws at once. If a key repeats, the later value
      // overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // masterKeyId :kotlin.String
          masterKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("masterKeyId",
              "master_key_id", reader)
        }
        1 -> {
          // userKey :kotlin.String
          userKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userKey",
              "user_key", reader)
        }
        2 -> {
          // vaultKey :kotlin.String
          vaultKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaultKey",
              "vault_key", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which throws a missing-property error
    // naming both the Kotlin and the JSON name.
    return MasterKeyDetailItem(
        masterKeyId = masterKeyId ?: throw Util.missingProperty("masterKeyId", "master_key_id",
            reader),
        userKey = userKey ?: throw Util.missingProperty("userKey", "user_key", reader),
        vaultKey = vaultKey ?: throw Util.missingProperty("vaultKey", "vault_key", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MasterKeyDetailItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("master_key_id")
    stringAdapter.toJson(writer, value_.masterKeyId)
    writer.name("user_key")
    stringAdapter.toJson(writer, value_.userKey)
    writer.name("vault_key")
    stringAdapter.toJson(writer, value_.vaultKey)
    writer.endObject()
  }
}
