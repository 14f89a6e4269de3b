/*
 * Reads and writes ReqPostCustomdomainExistV1 as a JSON object with a single required "domain"
 * string, using a String adapter from the Moshi instance. Other keys are skipped when reading. A
 * null or absent domain throws, and so does passing a null object to toJson.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReqPostCustomdomainExistV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReqPostCustomdomainExistV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("domain")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "domain")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ReqPostCustomdomainExistV1").append(')')
  }

  override fun fromJson(reader: JsonReader): ReqPostCustomdomainExistV1 {
    var domain: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value is rejected while it is being read; absence can only be seen once the loop
        // ends.
        0 -> domain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain",
            "domain", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} leaves domain null, so missingProperty is thrown here.
    return ReqPostCustomdomainExistV1(
        domain = domain ?: throw Util.missingProperty("domain", "domain", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReqPostCustomdomainExistV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("domain")
    stringAdapter.toJson(writer, value_.domain)
    writer.endObject()
  }
}
