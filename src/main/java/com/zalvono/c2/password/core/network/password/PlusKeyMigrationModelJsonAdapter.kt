/*
 * Converts PlusKeyMigrationModel to and from a JSON object through Moshi. fromJson matches each
 * name against the options table, reads its value with the shared string adapter into a nullable
 * local, and builds the model only after endObject. toJson writes the five names in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlusKeyMigrationModelJsonAdapter(moshi: Moshi) : JsonAdapter<PlusKeyMigrationModel>() {
  /**
   * selectName returns an index into this list, so the order must match the numbered branches in
   * fromJson, or values land in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_id", "aes_key",
      "encryption_key_id", "private_key", "public_key")

  /**
   * One String adapter serves all five fields, even though it is requested under the name
   * accountId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  /**
   * 43 is the exact length: 21 prefix characters, 21 for the class name, and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PlusKeyMigrationModel").append(')') }

  public override fun fromJson(reader: JsonReader): PlusKeyMigrationModel {
    var accountId: String? = null
    var aesKey: String? = null
    var encryptionKeyId: String? = null
    var privateKey: String? = null
    var publicKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A name whose value is JSON null throws unexpectedNull, and a repeated name overwrites
        // the earlier value.
        0 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
            "account_id", reader)
        1 -> aesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKey",
            "aes_key", reader)
        2 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
        3 -> privateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privateKey",
            "private_key", reader)
        4 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
            "public_key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName leaves the value pending, and skipValue consumes it so the next selectName
          // sees a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only here, so an object lacking aes_key throws missingProperty even when
    // every other field parsed.
    return PlusKeyMigrationModel(
        accountId = accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
        aesKey = aesKey ?: throw Util.missingProperty("aesKey", "aes_key", reader),
        encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
        privateKey = privateKey ?: throw Util.missingProperty("privateKey", "private_key", reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PlusKeyMigrationModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_id")
    stringAdapter.toJson(writer, value_.accountId)
    writer.name("aes_key")
    stringAdapter.toJson(writer, value_.aesKey)
    writer.name("encryption_key_id")
      stringAdapter.toJson(writer, value_.encryptionKeyId)
    writer.name("private_key")
    stringAdapter.toJson(writer, value_.privateKey)
    writer.name("public_key")
    stringAdapter.toJson(writer, value_.publicKey)
    writer.endObject()
  }
}
