/*
 * Converts SubscriptionDataPrice to and from a JSON object with the keys id and plan_name, using
 * Moshi's adapter for SubscriptionPriceEnum and its String adapter. fromJson accepts the keys in
 * any order and ignores other names. It builds the object only after endObject, so both keys are
 * required and non-null. toJson always writes id first, then plan_name.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionDataPriceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionDataPrice>() {
  /**
   * selectName returns 0 for id, 1 for plan_name and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "plan_name")

  private val subscriptionPriceEnumAdapter: JsonAdapter<SubscriptionPriceEnum> =
      moshi.adapter(SubscriptionPriceEnum::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "planName")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SubscriptionDataPrice").append(')')
    }

  override fun fromJson(reader: JsonReader): SubscriptionDataPrice {
    var id: SubscriptionPriceEnum? = null
    var planName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = subscriptionPriceEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                "id", reader)
        }
        1 -> {
            // Errors name both the Kotlin property planName and the JSON key plan_name, so a null
            // plan_name throws an error citing both.
            planName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("planName",
                "plan_name", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If id is present but plan_name is absent, the id check passes and the planName check then
    // throws.
    return SubscriptionDataPrice(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        planName = planName ?: throw Util.missingProperty("planName", "plan_name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionDataPrice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    subscriptionPriceEnumAdapter.toJson(writer, value_.id)
    writer.name("plan_name")
    stringAdapter.toJson(writer, value_.planName)
    writer.endObject()
  }
}
