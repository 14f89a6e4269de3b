/*
 * Converts MessageSubscription to and from JSON with Moshi, reading price_type and status through
 * nullable delegate adapters. fromJson clears a bit in mask0 for each key it sees and then calls
 * either the plain constructor or the reflective defaults constructor. toJson always writes both
 * keys.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MessageSubscriptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageSubscription>() {
  private val options: JsonReader.Options = JsonReader.Options.of("price_type", "status")

  private val nullableMessageSubscriptionPriceTypeAdapter:
      JsonAdapter<MessageSubscriptionPriceType?> = moshi.adapter(MessageSubscriptionPriceType::class.java,
      emptySet(), "priceType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<MessageSubscription>? = null

  /**
   * Capacity 41 fits the text exactly: 21 for the prefix, 19 for the name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MessageSubscription").append(')')
    }

  override fun fromJson(reader: JsonReader): MessageSubscription {
    var priceType: MessageSubscriptionPriceType? = null
    var status: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          priceType = nullableMessageSubscriptionPriceTypeAdapter.fromJson(reader)
          // Clearing bit 0 records that price_type was present, even with a null value, so its
          // default is not applied.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          status = nullableStringAdapter.fromJson(reader)
          // Bit 1 belongs to status, the second constructor parameter.
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is ~0x3, meaning both keys appeared and no default is needed.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MessageSubscription(
        priceType = priceType,
        status = status
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MessageSubscription> =
          this.constructorRef ?: MessageSubscription::class.java.getDeclaredConstructor(MessageSubscriptionPriceType::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Example: JSON holding only status leaves mask0 at 0xfffffffd; bit 0 is still set, so the
      // constructor uses the default for priceType, and the last null fills the marker parameter.
      return localConstructor.newInstance(
          priceType,
          status,
          mask0,
          null 
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MessageSubscription?) {
    // A null subscription throws rather than being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price_type")
    nullableMessageSubscriptionPriceTypeAdapter.toJson(writer, value.priceType)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
