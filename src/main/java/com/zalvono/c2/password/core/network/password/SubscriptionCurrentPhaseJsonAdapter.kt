/*
 * Converts SubscriptionCurrentPhase to and from a JSON object whose only key, items, goes through
 * the adapter Moshi supplies for SubscriptionCurrentPhaseItems. Reading scans the object's names
 * in a loop and skips unknown ones. The result is built only after endObject, so a missing or null
 * items throws instead of yielding a partial object.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionCurrentPhaseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionCurrentPhase>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val subscriptionCurrentPhaseItemsAdapter: JsonAdapter<SubscriptionCurrentPhaseItems> =
      moshi.adapter(SubscriptionCurrentPhaseItems::class.java, emptySet(), "items")

  /**
   * The capacity of 46 is the exact length of GeneratedJsonAdapter(SubscriptionCurrentPhase).
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SubscriptionCurrentPhase").append(')')
    }

  override fun fromJson(reader: JsonReader): SubscriptionCurrentPhase {
    var items: SubscriptionCurrentPhaseItems? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for items throws at once, and a repeated items key overwrites
            // the earlier value.
            items = subscriptionCurrentPhaseItemsAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("items", "items", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached only after the whole object is consumed, so an object with no items key
    // throws here.
    return SubscriptionCurrentPhase(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionCurrentPhase?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    subscriptionCurrentPhaseItemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
