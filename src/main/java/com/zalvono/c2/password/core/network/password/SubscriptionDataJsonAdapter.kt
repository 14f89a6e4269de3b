/*
 * Converts SubscriptionData to and from a JSON object with one key, price, whose value goes
 * through Moshi's adapter for SubscriptionDataPrice. fromJson skips unknown names and throws when
 * price is null or absent. Absence is checked only after endObject. toJson writes price alone and
 * refuses a null value.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("price")

  private val subscriptionDataPriceAdapter: JsonAdapter<SubscriptionDataPrice> =
      moshi.adapter(SubscriptionDataPrice::class.java, emptySet(), "price")

  /**
   * The capacity of 38 is the exact length of GeneratedJsonAdapter(SubscriptionData).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SubscriptionData").append(')')
    }

  override fun fromJson(reader: JsonReader): SubscriptionData {
    var price: SubscriptionDataPrice? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // If price appears twice, the last value read is kept.
            price = subscriptionDataPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "price", "price", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubscriptionData(
        price = price ?: throw Util.missingProperty("price", "price", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionData?) {
    // A null input throws here; wrapping the adapter with nullSafe() is how a null gets written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    subscriptionDataPriceAdapter.toJson(writer, value_.price)
    writer.endObject()
  }
}
