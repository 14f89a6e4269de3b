/*
 * Converts HttpValidationError to and from JSON with Moshi. fromJson reads the "detail" key
 * through a nested list adapter and skips every other key. It records in a bitmask whether
 * "detail" was seen, then picks a constructor: the plain one when the field was present, or a
 * reflective call to the defaults constructor when it was not. The reflective constructor is
 * looked up once and cached for later calls.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HttpValidationErrorJsonAdapter(moshi: Moshi) : JsonAdapter<HttpValidationError>() {
  /**
   * Index 0 of these options is the `0 ->` branch in fromJson; any name not listed comes back as
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("detail")

  private val nullableListOfValidationErrorAdapter:
      JsonAdapter<List<ValidationError>?> =
      moshi.adapter<List<ValidationError>?>(Types.newParameterizedType(List::class.java,
      ValidationError::class.java), emptySet(), "detail")

  @Volatile
  private var constructorRef: Constructor<HttpValidationError>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("HttpValidationError").append(')')
  }

  public override fun fromJson(reader: JsonReader): HttpValidationError {
    var detail: List<ValidationError>? = null
    // Starts with all bits set (-1); a bit still set after parsing marks a parameter that should
    // take its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          detail = nullableListOfValidationErrorAdapter.fromJson(reader)
          // Clears bit 0, so seeing "detail" turns -1 into -2, which equals 0xfffffffe.toInt().
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: for {"detail":[]}, mask0 is -2 and the plain constructor runs; for {}, mask0 stays
    // -1 and the reflective branch applies the default.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters default value are present
      HttpValidationError(
          detail = detail
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<HttpValidationError> =
          this.constructorRef ?: HttpValidationError::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments are the field, the bitmask telling the constructor which defaults to apply, and
      // null for the trailing marker parameter.
      localConstructor.newInstance(
          detail,
          mask0,
          null
      )
    }
  }

  /**
   * Always writes "detail", even when it is null, which leaves it to the list adapter to write the
   * null value.
   */
  public override fun toJson(writer: JsonWriter, value_: HttpValidationError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("detail")
    nullableListOfValidationErrorAdapter.toJson(writer, value_.detail)
    writer.endObject()
  }
}
