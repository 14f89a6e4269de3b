/*
 * Converts PostActivationCodesV1Body to and from JSON. Both adapters are obtained from the Moshi
 * instance once, at construction, and reused on every call. fromJson matches each key against the
 * options table and collects the values in local variables. It builds the body only after the
 * object closes, so all required-field checks happen in one place. toJson writes the five names in
 * a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [Moshi][Moshi]-generated [JsonAdapter] for JSON [PostActivationCodesV1Body].
 * Source: `com.zalvono.c2.encryptionkey.api.PostActivationCodesV1Body`
 */
public class PostActivationCodesV1BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostActivationCodesV1Body>() {
  /**
   * The indices in this list must match the when branches in fromJson, where encryption_key_id is
   * 0 and top_level_aes_key is 4; reordering one without the other would put values into the wrong
   * fields.
   */
  private val options: Options = Options.of("encryption_key_id", "pre_shared_key", "private_key",
      "public_key", "top_level_aes_key")

  /**
   * This one String adapter serves all four required string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "encryptionKeyId")

  private val nullableC2UserPreSharedKeyWithKeyIdAdapter:
      JsonAdapter<C2UserPreSharedKeyWithKeyId?> = moshi.adapter(C2UserPreSharedKeyWithKeyId::class.java,
      emptySet(), "preSharedKey")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PostActivationCodesV1Body").append(')') }

  public override fun fromJson(reader: JsonReader): PostActivationCodesV1Body {
    var encryptionKeyId: String? = null
    var preSharedKey: C2UserPreSharedKeyWithKeyId? = null
    var privateKey: String? = null
    var publicKey: String? = null
    var topLevelAesKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws unexpectedNull at once, while an absent key is caught after the loop
        // by missingProperty; if a key repeats, the later value overwrites the earlier one.
        0 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "encryptionKeyId", "encryption_key_id", reader)
        // A JSON null and a missing key are both accepted here, and both leave preSharedKey null.
        1 -> preSharedKey = nullableC2UserPreSharedKeyWithKeyIdAdapter.fromJson(reader)
        2 -> privateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privateKey",
            "private_key", reader)
        3 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
            "public_key", reader)
        4 -> topLevelAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "topLevelAesKey", "top_level_aes_key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required field still null at this point never appeared in the input; the first one in
    // this order is the one that throws.
    return PostActivationCodesV1Body(
        encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
            "encryption_key_id", reader),
        preSharedKey = preSharedKey,
        privateKey = privateKey ?: throw Util.missingProperty("privateKey", "private_key", reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
        topLevelAesKey = topLevelAesKey ?: throw Util.missingProperty("topLevelAesKey",
            "top_level_aes_key", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PostActivationCodesV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value_.encryptionKeyId)
    // The name is written even when preSharedKey is null; whether that null shows up in the output
    // depends on the writer's serializeNulls setting.
    writer.name("pre_shared_key")
    nullableC2UserPreSharedKeyWithKeyIdAdapter.toJson(writer, value_.preSharedKey)
    writer.name("private_key")
    stringAdapter.toJson(writer, value_.privateKey)
    writer.name("public_key")
    stringAdapter.toJson(writer, value_.publicKey)
    writer.name("top_level_aes_key")
    stringAdapter.toJson(writer, value_.topLevelAesKey)
    writer.endObject()
  }
}
