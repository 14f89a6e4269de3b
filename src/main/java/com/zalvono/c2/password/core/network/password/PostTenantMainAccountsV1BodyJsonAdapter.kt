/*
 * Reads and writes PostTenantMainAccountsV1Body as a JSON object with two required string fields.
 * One String adapter from Moshi serves both fields. fromJson collects values into nullable locals
 * while scanning names in any order and skips unknown names. It fails if either field is absent.
 * toJson writes both fields in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostTenantMainAccountsV1BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostTenantMainAccountsV1Body>() {
  /**
   * The option order fixes the indices: 0 is encryption_key_id and 1 is tenant_key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("encryption_key_id",
      "tenant_key")

  /**
   * Both fields share this single String adapter because they have the same type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "encryptionKeyId")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PostTenantMainAccountsV1Body").append(')') }

  override fun fromJson(reader: JsonReader): PostTenantMainAccountsV1Body {
    var encryptionKeyId: String? = null
    var tenantKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either field throws at once, and the error names both the Kotlin
        // property and the JSON key.
        0 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
        1 -> tenantKey = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tenantKey", "tenant_key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after endObject, so an unknown trailing key is consumed before a
    // missing-field error is raised.
    return PostTenantMainAccountsV1Body(
        encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
            "encryption_key_id", reader),
        tenantKey = tenantKey ?: throw Util.missingProperty("tenantKey", "tenant_key", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostTenantMainAccountsV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value_.encryptionKeyId)
    writer.name("tenant_key")
    stringAdapter.toJson(writer, value_.tenantKey)
    writer.endObject()
  }
}
