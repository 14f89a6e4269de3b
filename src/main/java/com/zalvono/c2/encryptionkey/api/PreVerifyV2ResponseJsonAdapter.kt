/*
 * Converts PreVerifyV2Response to and from JSON with three required fields and one optional field.
 * fromJson collects each field into a local and uses a bit mask to track whether
 * latest_key_iteration appeared. It then builds the object through the primary constructor, or,
 * when the optional field was absent, through the defaults constructor cached in constructorRef.
 * toJson writes all four names in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PreVerifyV2ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PreVerifyV2Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cipher_text", "key_iteration",
      "latest_key_iteration", "salt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cipherText")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "keyIteration")

  /**
   * This adapter uses the boxed Long type, so a JSON null for latest_key_iteration is accepted
   * instead of throwing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "latestKeyIteration")

  /**
   * Filled by the first call that needs the defaults constructor; concurrent first calls may each
   * look it up, which only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PreVerifyV2Response>? = null

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PreVerifyV2Response") .append(')') }

  public override fun fromJson(reader: JsonReader): PreVerifyV2Response {
    var cipherText: String? = null
    var keyIteration: Long? = null
    var latestKeyIteration: Long? = null
    var salt: String? = null
    reader.beginObject()
    // With every bit set, every constructor parameter still uses its default; bit 2 (value 4)
    // belongs to latestKeyIteration, the third parameter.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cipherText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cipherText",
              "cipher_text", reader)
        }
        1 -> {
          keyIteration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyIteration",
              "key_iteration", reader)
        }
        2 -> {
          latestKeyIteration = nullableLongAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, because an explicit null is
          // passed on instead of the default: -1 and 0xfffffffb gives 0xfffffffb.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          salt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salt", "salt", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this value only when latest_key_iteration was seen, so every value is known
    // and the ordinary constructor can be called directly.
    if (mask0 == 0xfffffffb.toInt()) {
      if (cipherText == null) {
        throw Util.missingProperty("cipherText", "cipher_text", reader)
      }

      if (keyIteration == null) {
        throw Util.missingProperty("keyIteration", "key_iteration", reader)
      }

      if (salt == null) {
        throw Util.missingProperty("salt", "salt", reader)
      }

      return PreVerifyV2Response(
          cipherText = cipherText,
          keyIteration = keyIteration,
          latestKeyIteration = latestKeyIteration,
          salt = salt
      )
    }
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        PreVerifyV2Response::class.java.getDeclaredConstructor(String::class.java,
        Long::class.javaPrimitiveType, Long::class.javaObjectType, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    // Bit 2 is still set in the mask, which tells the defaults constructor to use null for
    // latestKeyIteration; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        cipherText ?: throw Util.missingProperty("cipherText", "cipher_text", reader),
        keyIteration ?: throw Util.missingProperty("keyIteration", "key_iteration", reader),
        latestKeyIteration,
        salt ?: throw Util.missingProperty("salt", "salt", reader),
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PreVerifyV2Response?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cipher_text")
    stringAdapter.toJson(writer, value_.cipherText)
    writer.name("key_iteration")
    longAdapter.toJson(writer, value_.keyIteration)
    writer.name("latest_key_iteration")
    nullableLongAdapter.toJson(writer, value_.latestKeyIteration)
    writer.name("salt")
    stringAdapter.toJson(writer, value_.salt)
    writer.endObject()
  }
}
