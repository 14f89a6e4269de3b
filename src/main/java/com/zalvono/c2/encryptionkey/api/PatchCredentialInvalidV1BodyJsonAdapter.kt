/*
 * Converts PatchCredentialInvalidV1Body to and from JSON, where id and type are both optional and
 * default to null. While reading, a bit mask records which keys appeared. When both appeared, the
 * ordinary constructor is called directly. Otherwise a reflective call to Kotlin's
 * default-arguments constructor lets each missing parameter take its declared default.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PatchCredentialInvalidV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PatchCredentialInvalidV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<PatchCredentialInvalidV1Body>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PatchCredentialInvalidV1Body").append(')')
  }

  override fun fromJson(reader: JsonReader): PatchCredentialInvalidV1Body {
    var id: String? = null
    var type: String? = null
    // All bits set means no key has been seen yet; bit 0 stands for id and bit 1 for type, and a
    // cleared bit means that value came from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is accepted here and still clears the bit.
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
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
    // Example: {"id":"x"} leaves mask0 at 0xfffffffe, so bit 1 is still set and the call goes to
    // the default-arguments constructor, which fills type with its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      PatchCredentialInvalidV1Body(
          id = id,
          type = type
      )
    } else {
      val localConstructor: Constructor<PatchCredentialInvalidV1Body> = this.constructorRef ?:
          PatchCredentialInvalidV1Body::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          id,
          type,
          mask0,
          null
      )
    }
  }

  /**
   * Both fields go through the nullable adapter, so a null id or type is passed to the writer as a
   * null value rather than rejected.
   */
  override fun toJson(writer: JsonWriter, value_: PatchCredentialInvalidV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
