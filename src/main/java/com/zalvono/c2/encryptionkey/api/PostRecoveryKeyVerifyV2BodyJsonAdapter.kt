/*
 * Maps PostRecoveryKeyVerifyV2Body to and from JSON using the keys key_set_verification_text_list
 * and verification_text. Each value goes through a nullable adapter for its type, fetched from
 * Moshi once per adapter instance. fromJson records seen keys in a bit mask, skips others, and
 * builds the result either directly or through a reflective defaults constructor stored in
 * constructorRef. toJson rejects a null value and writes the list, then the string.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostRecoveryKeyVerifyV2BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostRecoveryKeyVerifyV2Body>() {
  /**
   * selectName returns the position of a matched key in this list, or -1 when the key is not one
   * of these two.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key_set_verification_text_list",
      "verification_text")

  private val nullableListOfKeySetVerificationTextAdapter:
      JsonAdapter<List<KeySetVerificationText>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KeySetVerificationText::class.java),
      emptySet(), "keySetVerificationTextList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "verificationText")

  /**
   * Holds the reflective constructor after its first lookup so later partial bodies skip
   * getDeclaredConstructor; volatile makes the cached value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<PostRecoveryKeyVerifyV2Body>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PostRecoveryKeyVerifyV2Body)"

  override fun fromJson(reader: JsonReader): PostRecoveryKeyVerifyV2Body {
    var keySetVerificationTextList: List<KeySetVerificationText>? = null
    var verificationText: String? = null
    // Bit 0 stands for the list and bit 1 for the string; a bit stays set only while that key has
    // not been seen, even if its value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          keySetVerificationTextList = nullableListOfKeySetVerificationTextAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          verificationText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: only key_set_verification_text_list present gives 0xfffffffe, which differs from
    // 0xfffffffc, so the else branch runs and the string falls back to its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PostRecoveryKeyVerifyV2Body(keySetVerificationTextList, verificationText)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = constructorRef ?:
          PostRecoveryKeyVerifyV2Body::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(keySetVerificationTextList, verificationText, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PostRecoveryKeyVerifyV2Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key_set_verification_text_list")
    nullableListOfKeySetVerificationTextAdapter.toJson(writer, value_.keySetVerificationTextList)
    writer.name("verification_text")
    nullableStringAdapter.toJson(writer, value_.verificationText)
    writer.endObject()
  }
}
