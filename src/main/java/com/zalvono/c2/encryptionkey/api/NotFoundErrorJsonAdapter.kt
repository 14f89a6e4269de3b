/*
 * Reads and writes NotFoundError as a JSON object whose only known key is message, skipping any
 * other keys. fromJson records in a one-bit mask whether message appeared. It then chooses the
 * primary constructor or a reflected constructor that applies defaults, caching the latter in
 * constructorRef.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NotFoundErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotFoundError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<NotFoundError>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("NotFoundError").append(')')
    }

  override fun fromJson(reader: JsonReader): NotFoundError {
    var message: String? = null
    // Bit 0 is cleared once message is read, even as JSON null, so 0xfffffffe means the key was
    // present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return NotFoundError(
        message,
      )
    } else {
      // When message is absent the mask stays -1, and this constructor, taking the value, the mask
      // and a marker, substitutes the default null. Concurrent first calls may each look it up
      // before one caches it.
      val localConstructor: Constructor<NotFoundError> = this.constructorRef ?:
          NotFoundError::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
        message,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: NotFoundError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
