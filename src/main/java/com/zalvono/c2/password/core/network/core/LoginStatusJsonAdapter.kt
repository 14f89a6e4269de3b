/*
 * Converts LoginStatus to and from JSON with Moshi. fromJson reads "region_supported" into a
 * nullable Boolean and skips every other key. After the object closes it fails if the flag never
 * appeared, so false is never assumed by default. toJson always writes the single key.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginStatusJsonAdapter(moshi: Moshi) : JsonAdapter<LoginStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("region_supported")

  /**
   * A Boolean adapter with no qualifiers; the last argument only labels the property in errors.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "regionSupported")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LoginStatus").append(')')
  }

  public override fun fromJson(reader: JsonReader): LoginStatus {
    // Nullable so that a key that never appeared (null) can be told apart from a real false.
    var regionSupported: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both true and false are accepted, but a JSON null throws unexpectedNull.
        0 -> regionSupported = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionSupported", "region_supported", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {}, regionSupported is still null here, so missingProperty throws instead of building a
    // LoginStatus.
    return LoginStatus(
        regionSupported = regionSupported ?: throw Util.missingProperty("regionSupported", "region_supported", reader)
    )
  }

  /**
   * Needs a non-null value_; otherwise it throws NullPointerException.
   */
  public override fun toJson(writer: JsonWriter, value_: LoginStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("region_supported")
    booleanAdapter.toJson(writer, value_.regionSupported)
    writer.endObject()
  }
}
