/*
 * Converts between JSON objects and RespOtpVerifyV1, mapping the keys valid and verify_token to
 * valid and verifyToken. Fields are read in whatever order they arrive into nullable locals, with
 * unknown keys skipped. The result is built only after the object ends, so an explicit null fails
 * at once, while an absent key fails after the closing brace. Writing needs a non-null value and
 * always emits both keys.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RespOtpVerifyV1JsonAdapter(moshi: Moshi) : JsonAdapter<RespOtpVerifyV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("valid", "verify_token")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "valid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "verifyToken")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RespOtpVerifyV1").append(')') }

  public override fun fromJson(reader: JsonReader): RespOtpVerifyV1 {
    var valid_: Boolean? = null
    var verifyToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is valid and 1 is verify_token, matching the order in options. If a key appears
      // twice, the last value wins.
      when (reader.selectName(options)) {
        0 -> {
          valid_ = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("valid", "valid", reader)
        }
        1 -> {
          verifyToken = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("verifyToken", "verify_token", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Either local still null means its key never appeared, since explicit nulls were already
    // rejected inside the loop.
    return RespOtpVerifyV1(
        valid = valid_ ?: throw Util.missingProperty("valid", "valid", reader),
        verifyToken = verifyToken ?: throw Util.missingProperty("verifyToken", "verify_token",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RespOtpVerifyV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valid")
    booleanAdapter.toJson(writer, value_.valid)
    writer.name("verify_token")
    stringAdapter.toJson(writer, value_.verifyToken)
    writer.endObject()
  }
}
