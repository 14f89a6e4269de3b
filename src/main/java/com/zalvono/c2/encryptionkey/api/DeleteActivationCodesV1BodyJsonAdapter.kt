/*
 * Reads and writes DeleteActivationCodesV1Body as a JSON object with five snake_case keys through
 * Moshi. fromJson collects each field into a local and uses mask to track whether the defaulted
 * pre_shared_key was present. If it was, fromJson calls the constructor directly; if not, it calls
 * the synthetic defaults constructor, found by reflection and cached in constructorRef. toJson
 * writes the five keys in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class DeleteActivationCodesV1BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteActivationCodesV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("encryption_key_id",
      "pre_shared_key", "private_key", "public_key", "top_level_aes_key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "encryptionKeyId")

  /**
   * The pre-shared key has its own adapter because that field alone accepts JSON null without
   * throwing.
   */
  private val nullableC2UserPreSharedKeyWithKeyIdAdapter:
      JsonAdapter<C2UserPreSharedKeyWithKeyId?> = moshi.adapter(C2UserPreSharedKeyWithKeyId::class.java,
      emptySet(), "preSharedKey")

  @Volatile
  private var constructorRef: Constructor<DeleteActivationCodesV1Body>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DeleteActivationCodesV1Body)"

  override fun fromJson(reader: JsonReader): DeleteActivationCodesV1Body {
    var encryptionKeyId: String? = null
    var preSharedKey: C2UserPreSharedKeyWithKeyId? = null
    var privateKey: String? = null
    var publicKey: String? = null
    var topLevelAesKey: String? = null
    // All bits start set. Bit 1 (0x2) matches preSharedKey, the second constructor parameter, and
    // stays set only if pre_shared_key never appears, which tells the defaults constructor to use
    // its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
        1 -> {
          preSharedKey = nullableC2UserPreSharedKeyWithKeyIdAdapter.fromJson(reader)
          // Unset the bit for preSharedKey, which is nullable
          mask = mask and 0x00000002.inv()
        }
        2 -> privateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privateKey", "private_key", reader)
        3 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey", "public_key", reader)
        4 -> topLevelAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topLevelAesKey", "top_level_aes_key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if pre_shared_key is present, even as null, mask becomes -1 with bit 1 cleared,
    // which is -3, so it matches here. If the key is absent, mask stays -1 and the reflective path
    // below runs.
    if (mask == 0x00000002.inv()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DeleteActivationCodesV1Body(
          encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
          preSharedKey = preSharedKey,
          privateKey = privateKey ?: throw Util.missingProperty("privateKey", "private_key", reader),
          publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
          topLevelAesKey = topLevelAesKey ?: throw Util.missingProperty("topLevelAesKey", "top_level_aes_key", reader)
      )
    }
    // Reflectively invoke the synthetic defaults constructor, using a cached reference to the constructor
    val localConstructor = this.constructorRef ?:
        DeleteActivationCodesV1Body::class.java.getDeclaredConstructor(
            String::class.java,
            C2UserPreSharedKeyWithKeyId::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The required strings are checked in parameter order, so the first missing one throws. mask
    // is passed so the constructor applies the preSharedKey default, and the trailing null fills
    // the marker parameter.
    return localConstructor.newInstance(
        encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
        preSharedKey,
        privateKey ?: throw Util.missingProperty("privateKey", "private_key", reader),
        publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
        topLevelAesKey ?: throw Util.missingProperty("topLevelAesKey", "top_level_aes_key", reader),
        mask,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Throws on a null body rather than writing JSON null. Each key is written from the matching
   * property in declaration order.
   */
  override fun toJson(writer: JsonWriter, value_: DeleteActivationCodesV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value_.encryptionKeyId)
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
