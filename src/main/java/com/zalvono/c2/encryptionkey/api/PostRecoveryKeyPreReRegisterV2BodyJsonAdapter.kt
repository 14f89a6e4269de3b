/*
 * Converts PostRecoveryKeyPreReRegisterV2Body to and from a JSON object keyed
 * key_set_verification_text_list and verification_text, handing each value to a nullable list or
 * string adapter obtained once from Moshi. fromJson tracks which keys appeared in a bit mask. If
 * both appeared it calls the plain two-argument constructor; if either is missing it calls a
 * defaults-filling constructor found by reflection and cached in constructorRef. toJson writes
 * both keys in that same order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostRecoveryKeyPreReRegisterV2BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostRecoveryKeyPreReRegisterV2Body>() {
  /**
   * The order fixes what selectName returns: 0 for the list key, 1 for the string key, -1 for
   * anything else.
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
   * Filled on the first reflective build and reused after that; volatile so other threads see it,
   * and a race only repeats an identical lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PostRecoveryKeyPreReRegisterV2Body>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PostRecoveryKeyPreReRegisterV2Body)"

  override fun fromJson(reader: JsonReader): PostRecoveryKeyPreReRegisterV2Body {
    var keySetVerificationTextList: List<KeySetVerificationText>? = null
    var verificationText: String? = null
    // All bits start set; reading the list clears bit 0 and reading the string clears bit 1, so a
    // key sent as explicit JSON null still counts as present.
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
    // Example: a body with only verification_text leaves 0xfffffffd, so the reflective path runs
    // and the still-set bit 0 makes the list take its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PostRecoveryKeyPreReRegisterV2Body(keySetVerificationTextList, verificationText)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = constructorRef ?:
          PostRecoveryKeyPreReRegisterV2Body::class.java.getDeclaredConstructor(
          List::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(keySetVerificationTextList, verificationText, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PostRecoveryKeyPreReRegisterV2Body?) {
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
