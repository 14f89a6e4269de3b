/*
 * Converts KeySetVerificationText to and from a JSON object with the keys rsa_key_id and
 * verification_text, reading and writing both through one nullable String adapter. fromJson
 * records in a bit mask which keys appeared. It uses the plain constructor when both did, and
 * otherwise a reflected defaults constructor that it caches in constructorRef.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class KeySetVerificationTextJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KeySetVerificationText>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rsa_key_id",
      "verification_text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rsaKeyId")

  @Volatile
  private var constructorRef: Constructor<KeySetVerificationText>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("KeySetVerificationText").append(')')
    }

  override fun fromJson(reader: JsonReader): KeySetVerificationText {
    var rsaKeyId: String? = null
    var verificationText: String? = null
    // Each bit starts set and is cleared when its key is read: bit 0 for rsa_key_id, bit 1 for
    // verification_text. An explicit JSON null still clears the bit, so it yields null rather than
    // the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rsaKeyId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          verificationText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared. With only verification_text present the mask is
    // 0xfffffffd, bit 0 stays set, and the constructor below fills rsaKeyId with its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return KeySetVerificationText(
        rsaKeyId,
        verificationText,
      )
    } else {
      val localConstructor: Constructor<KeySetVerificationText> = this.constructorRef ?:
          KeySetVerificationText::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
        rsaKeyId,
        verificationText,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: KeySetVerificationText?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rsa_key_id")
    nullableStringAdapter.toJson(writer, value.rsaKeyId)
    writer.name("verification_text")
    nullableStringAdapter.toJson(writer, value.verificationText)
    writer.endObject()
  }
}
