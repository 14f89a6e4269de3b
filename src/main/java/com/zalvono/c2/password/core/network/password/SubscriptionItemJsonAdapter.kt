/*
 * Converts SubscriptionItem to and from a JSON object with the keys price and quantity. It
 * delegates price to Moshi's adapter for SubscriptionPriceEnum and quantity to its long adapter.
 * Values are gathered in one pass over the object's names in any order, with unknown names
 * skipped, and the item is built after endObject. toJson writes price and then quantity, and it
 * rejects a null item.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("price", "quantity")

  private val subscriptionPriceEnumAdapter: JsonAdapter<SubscriptionPriceEnum> =
      moshi.adapter(SubscriptionPriceEnum::class.java, emptySet(), "price")

  /**
   * Long::class.java is the primitive long type, so Moshi supplies its built-in number adapter,
   * which rejects values such as 1.5 that are not exact longs.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "quantity")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SubscriptionItem").append(')')
    }

  override fun fromJson(reader: JsonReader): SubscriptionItem {
    var price: SubscriptionPriceEnum? = null
    var quantity: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            price = subscriptionPriceEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "price", "price", reader)
        }
        1 -> {
            // A JSON null quantity throws here rather than defaulting to zero.
            quantity = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                "quantity", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object that holds only price passes the price check and fails at the quantity check.
    return SubscriptionItem(
        price = price ?: throw Util.missingProperty("price", "price", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    subscriptionPriceEnumAdapter.toJson(writer, value_.price)
    writer.name("quantity")
    longAdapter.toJson(writer, value_.quantity)
    writer.endObject()
  }
}
