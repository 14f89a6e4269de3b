/*
 * Converts AutosavePayload to and from a JSON object with the fields domain, username and
 * password. Reading matches field names against a fixed options table and keeps the last value
 * seen for each name. Domain must be present and non-null. Writing always emits all three names,
 * nulls included.
 */
package com.zalvono.c2.password.core.model.autofill

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AutosavePayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AutosavePayload>() {
  /**
   * selectName returns 0, 1 or 2 for domain, username and password in this order, so reordering
   * this list changes which branch runs.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("domain", "username", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "domain")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "username")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AutosavePayload").append(')')
  }

  public override fun fromJson(reader: JsonReader): AutosavePayload {
    reader.beginObject()
    var domain: String? = null
    var username: String? = null
    var password: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          domain = stringAdapter.fromJson(reader)
          // An explicit null for domain fails at once, while a missing domain fails only after the
          // object ends.
          if (domain == null) {
            throw Util.unexpectedNull("domain", "domain", reader)
          }
        }

        1 -> username = nullableStringAdapter.fromJson(reader)
        2 -> password = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing username or password stays null, e.g. {"domain":"a.com"} yields
    // AutosavePayload("a.com", null, null).
    return AutosavePayload(
        domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
        username = username,
        password = password
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AutosavePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("domain")
    stringAdapter.toJson(writer, value_.domain)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
