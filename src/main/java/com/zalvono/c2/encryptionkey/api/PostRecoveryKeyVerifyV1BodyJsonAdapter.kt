/*
 * Reads and writes PostRecoveryKeyVerifyV1Body as a JSON object with two keys, reusing a list
 * adapter and a string adapter resolved from Moshi when this adapter is built. Reading walks the
 * object's keys, stores each known value and marks it in a bit mask, skipping unknown keys. The
 * mask then decides whether the plain constructor is enough or a cached reflective constructor
 * must supply defaults. Writing emits both keys in the options order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostRecoveryKeyVerifyV1BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostRecoveryKeyVerifyV1Body>() {
  /**
   * Indices here must match the when branches in fromJson: 0 is the list, 1 is the string, and -1
   * marks an unknown key.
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
   * Looked up only when some key is absent, then kept for later calls; volatile publishes it
   * across threads.
   */
  @Volatile
  private var constructorRef: Constructor<PostRecoveryKeyVerifyV1Body>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PostRecoveryKeyVerifyV1Body)"

  override fun fromJson(reader: JsonReader): PostRecoveryKeyVerifyV1Body {
    var keySetVerificationTextList: List<KeySetVerificationText>? = null
    var verificationText: String? = null
    // Starts at -1 with every bit set; each key found clears its own bit, so 0xfffffffc means both
    // keys were read, and a repeated key just keeps its last value.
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
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PostRecoveryKeyVerifyV1Body(keySetVerificationTextList, verificationText)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = constructorRef ?:
          PostRecoveryKeyVerifyV1Body::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // mask0 tells this constructor which arguments to replace with defaults, and the trailing
      // null fills the DEFAULT_CONSTRUCTOR_MARKER parameter; for example, an empty object passes
      // mask 0xffffffff, so both fields get defaults.
      localConstructor.newInstance(keySetVerificationTextList, verificationText, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PostRecoveryKeyVerifyV1Body?) {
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
