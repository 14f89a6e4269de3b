/*
 * Reads and writes PostPreReRegisterV2Body JSON and keeps a bit mask of which keys appeared, so
 * absent fields fall back to the class defaults. fromJson clears one bit for each key it sees. If
 * every key was present it calls the constructor directly; otherwise it calls a constructor found
 * by reflection and cached in constructorRef. toJson writes both keys through the nullable
 * adapters.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostPreReRegisterV2BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostPreReRegisterV2Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key_set_verification_text_list",
      "verification_text")

  private val nullableListOfKeySetVerificationTextAdapter: JsonAdapter<List<KeySetVerificationText>?
      > = moshi.adapter(Types.newParameterizedType(List::class.java, KeySetVerificationText::class.java),
      emptySet(), "keySetVerificationTextList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "verificationText")

  /**
   * Holds the cached reflective constructor. Concurrent first calls may each look it up, and
   * whichever assignment lands last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<PostPreReRegisterV2Body>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PostPreReRegisterV2Body").append(')')
  }

  override fun fromJson(reader: JsonReader): PostPreReRegisterV2Body {
    var keySetVerificationTextList: List<KeySetVerificationText>? = null
    var verificationText: String? = null
    // All bits start set. Bit 0 stands for the list and bit 1 for the text, and a bit still set
    // means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike a required field, an explicit JSON null is accepted here and still clears the
          // bit.
          keySetVerificationTextList = nullableListOfKeySetVerificationTextAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0001.inv()
        }
        1 -> {
          verificationText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits were cleared, so every field was present and no defaults are
    // needed.
    return if (mask0 == 0xfffffffc.toInt()) {
      PostPreReRegisterV2Body(
          keySetVerificationTextList = keySetVerificationTextList,
          verificationText = verificationText
      )
    } else {
      // Example: if only verification_text is present, mask0 stays at 0xfffffffd, and bit 0 still
      // being set makes the constructor apply the list's default.
      val localConstructor: Constructor<PostPreReRegisterV2Body> =
          this.constructorRef ?:
          PostPreReRegisterV2Body::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot in the looked-up constructor's
      // signature.
      localConstructor.newInstance(keySetVerificationTextList, verificationText, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PostPreReRegisterV2Body?) {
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
