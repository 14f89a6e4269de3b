/*
 * Converts PostTenantMainAccountsV2Body to and from a JSON object of four required strings, all
 * read and written through one String adapter from Moshi. fromJson accepts the keys in any order
 * and skips unknown names together with their values. It rejects an explicit null as soon as that
 * value is read. It rejects a missing key only after the whole object has been consumed. toJson
 * always emits the four keys in the order listed in the options.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostTenantMainAccountsV2BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostTenantMainAccountsV2Body>() {
  /**
   * selectName returns indices 0 to 3 in this order, and they must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("c2_user_pre_shared_key_id",
      "encryption_key_id", "tenant_key", "tenant_key_by_psk")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "c2UserPreSharedKeyId")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PostTenantMainAccountsV2Body").append(')') }

  override fun fromJson(reader: JsonReader): PostTenantMainAccountsV2Body {
    var c2UserPreSharedKeyId: String? = null
    var encryptionKeyId: String? = null
    var tenantKey: String? = null
    var tenantKeyByPsk: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: for {"tenant_key":"a","extra":1}, tenant_key gives 2 and is stored, while extra
      // gives -1 and is skipped along with its value.
      when (reader.selectName(options)) {
        0 -> c2UserPreSharedKeyId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("c2UserPreSharedKeyId", "c2_user_pre_shared_key_id", reader)
        1 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
        2 -> tenantKey = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tenantKey", "tenant_key", reader)
        3 -> tenantKeyByPsk = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tenantKeyByPsk", "tenant_key_by_psk", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order. When several keys are missing, the error names
    // c2_user_pre_shared_key_id first.
    return PostTenantMainAccountsV2Body(
        c2UserPreSharedKeyId = c2UserPreSharedKeyId ?: throw Util.missingProperty("c2UserPreSharedKeyId", "c2_user_pre_shared_key_id", reader),
        encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
            "encryption_key_id", reader),
        tenantKey = tenantKey ?: throw Util.missingProperty("tenantKey", "tenant_key", reader),
        tenantKeyByPsk = tenantKeyByPsk ?: throw Util.missingProperty("tenantKeyByPsk",
            "tenant_key_by_psk", reader)
    )
  }

  /**
   * A null value throws here. Callers that need null output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PostTenantMainAccountsV2Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("c2_user_pre_shared_key_id")
    stringAdapter.toJson(writer, value_.c2UserPreSharedKeyId)
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value_.encryptionKeyId)
    writer.name("tenant_key")
    stringAdapter.toJson(writer, value_.tenantKey)
    writer.name("tenant_key_by_psk")
    stringAdapter.toJson(writer, value_.tenantKeyByPsk)
    writer.endObject()
  }
}
