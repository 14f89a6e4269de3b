/*
 * Reads and writes Guest JSON, using one shared String adapter for both keys. Parsing holds each
 * field as nullable and rejects an explicit null at once. Once the object closes, it also rejects
 * any key that never appeared. Writing emits both keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.partner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GuestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Guest>() {
  /**
   * Index order here matches the when branches: 0 is synouid and 1 is partner_synouid.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("synouid", "partner_synouid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "synouid")

  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Guest").append(')') }

  public override fun fromJson(reader: JsonReader): Guest {
    var synouid: String? = null
    var partnerSynouid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws immediately, naming both the Kotlin property and the JSON
          // key.
          synouid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("synouid",
              "synouid", reader)
        }
        1 -> {
          partnerSynouid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partnerSynouid", "partner_synouid", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here, after endObject; for example {"synouid":"a"} fails on
    // partnerSynouid.
    return Guest(
        synouid = synouid ?: throw Util.missingProperty("synouid", "synouid", reader),
        partnerSynouid = partnerSynouid ?: throw Util.missingProperty("partnerSynouid",
            "partner_synouid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Guest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("synouid")
    stringAdapter.toJson(writer, value_.synouid)
    writer.name("partner_synouid")
    stringAdapter.toJson(writer, value_.partnerSynouid)
    writer.endObject()
  }
}
