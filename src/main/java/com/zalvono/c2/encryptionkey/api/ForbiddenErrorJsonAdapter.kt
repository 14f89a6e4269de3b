/*
 * Converts ForbiddenError to and from a JSON object by hand. Decoding walks the object's keys and
 * uses a bit mask to track which defaulted constructor parameters were actually seen. It then
 * either calls the public constructor or uses a cached reflective constructor that lets Kotlin
 * fill in the defaults.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForbiddenErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForbiddenError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * Caches the synthetic default-aware constructor. It is volatile so a reference stored by one
   * thread is visible to others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ForbiddenError>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ForbiddenError").append(')')
      }

  override fun fromJson(reader: JsonReader): ForbiddenError {
      var message: String? = null
      // All bits set means every defaulted parameter still needs its default; bit 0 stands for
      // message.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            message = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // When message was read, mask0 is 0xfffffffe and the plain constructor suffices. A body like
      // {} leaves mask0 at -1, so the synthetic constructor receives bit 0 set and assigns the
      // default null.
      return if (mask0 == 0xfffffffe.toInt()) {
        ForbiddenError(
          message = message
        )
      } else {
        val localConstructorRef = constructorRef
        val constructor: Constructor<ForbiddenError> = localConstructorRef ?:
            ForbiddenError::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it
            }
        constructor.newInstance(
          message,
          mask0,
          null)
      }
  }

  override fun toJson(writer: JsonWriter, value: ForbiddenError?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("message")
      nullableStringAdapter.toJson(writer, value.message)
      writer.endObject()
  }
}
