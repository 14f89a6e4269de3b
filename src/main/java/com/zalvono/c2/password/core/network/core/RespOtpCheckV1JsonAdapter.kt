/*
 * Converts between JSON objects and RespOtpCheckV1 values, mapping the keys valid and
 * service_action to the valid and serviceAction properties. Reading matches each key against a
 * prebuilt options table and hands each value to a Boolean or String adapter taken from the Moshi
 * instance. The object is built only after the closing brace, so both keys are required and
 * neither may be null. Writing emits both keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RespOtpCheckV1JsonAdapter(moshi: Moshi) : JsonAdapter<RespOtpCheckV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("valid", "service_action")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "valid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serviceAction")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RespOtpCheckV1").append(')') }

  public override fun fromJson(reader: JsonReader): RespOtpCheckV1 {
    var valid_: Boolean? = null
    var serviceAction: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for valid, 1 for service_action and -1 for any other key; a repeated
      // key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          valid_ = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("valid", "valid", reader)
        }
        1 -> {
          serviceAction = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("serviceAction", "service_action", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which is reported here as missingProperty,
    // so key order in the input does not matter.
    return RespOtpCheckV1(
        valid = valid_ ?: throw Util.missingProperty("valid", "valid", reader),
        serviceAction = serviceAction ?: throw Util.missingProperty("serviceAction",
            "service_action", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RespOtpCheckV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valid")
    booleanAdapter.toJson(writer, value_.valid)
    writer.name("service_action")
    stringAdapter.toJson(writer, value_.serviceAction)
    writer.endObject()
  }
}
