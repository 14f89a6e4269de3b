/*
 * Converts PostVaultsV1Body to and from a JSON object with Moshi, sharing one String adapter
 * across all three fields. fromJson reads keys in any order into nullable locals and skips unknown
 * keys. It builds the object only after the whole JSON object is consumed. toJson writes the three
 * keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostVaultsV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostVaultsV1Body>() {
  /**
   * Positions here are the indices selectName returns (encryption_key_id 0, owner_name 1,
   * vault_key 2), so reordering names means reordering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("encryption_key_id",
      "owner_name",
      "vault_key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "encryptionKeyId")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PostVaultsV1Body").append(')')
    }

  public override fun fromJson(reader: JsonReader): PostVaultsV1Body {
    var encryptionKeyId: String? = null
    var ownerName: String? = null
    var vaultKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, naming both the Kotlin property and the JSON key,
        // instead of being treated as absent.
        0 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
        1 -> ownerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerName", "owner_name", reader)
        2 -> vaultKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaultKey", "vault_key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, so a body without vault_key fails here with a
    // missing-property error.
    return PostVaultsV1Body(
        encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
        ownerName = ownerName ?: throw Util.missingProperty("ownerName", "owner_name", reader),
        vaultKey = vaultKey ?: throw Util.missingProperty("vaultKey", "vault_key", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PostVaultsV1Body?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value_.encryptionKeyId)
    writer.name("owner_name")
    stringAdapter.toJson(writer, value_.ownerName)
    writer.name("vault_key")
    stringAdapter.toJson(writer, value_.vaultKey)
    writer.endObject()
  }
}
