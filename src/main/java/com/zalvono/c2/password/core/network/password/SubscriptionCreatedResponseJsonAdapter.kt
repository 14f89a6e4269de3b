/*
 * Converts SubscriptionCreatedResponse to and from JSON, tracking whether the optional
 * latest_invoice key was present so the Kotlin default can apply when it was absent. Reading
 * records presence in a bit mask. It then calls either the plain constructor or, through
 * reflection, the constructor that takes the mask and fills in defaults. That reflective
 * constructor is looked up once and cached in a volatile field shared across calls.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SubscriptionCreatedResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionCreatedResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("latest_invoice",
      "subscription_id")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "latestInvoice")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subscriptionId")

  @Volatile
  private var constructorRef: Constructor<SubscriptionCreatedResponse>? = null

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SubscriptionCreatedResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SubscriptionCreatedResponse {
    var latestInvoice: Any? = null
    var subscriptionId: String? = null
    // Each set bit marks a parameter that should take its default; -1 starts with every bit set,
    // and bit 0 belongs to latestInvoice.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          latestInvoice = nullableAnyAdapter.fromJson(reader)
          // Bit 0 is cleared even when the value read is JSON null, so an explicit null is kept as
          // read instead of falling back to the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> subscriptionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "subscriptionId", "subscription_id", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("DEPRECATION")
    return if (mask0 == 0xfffffffe.toInt()) {
      SubscriptionCreatedResponse(
          latestInvoice = latestInvoice,
          subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId",
              "subscription_id", reader)
      )
    } else {
      // Two threads may both find the field empty and look the constructor up twice; each stores
      // an equivalent constructor, so the result is the same.
      val localConstructor: Constructor<SubscriptionCreatedResponse> =
          this.constructorRef ?: SubscriptionCreatedResponse::class.java.getDeclaredConstructor(Any::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Passing the mask makes the constructor substitute the default null for latestInvoice; the
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
          latestInvoice,
          subscriptionId ?: throw Util.missingProperty("subscriptionId", "subscription_id", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: SubscriptionCreatedResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latest_invoice")
    nullableAnyAdapter.toJson(writer, value.latestInvoice)
    writer.name("subscription_id")
    stringAdapter.toJson(writer, value.subscriptionId)
    writer.endObject()
  }
}
