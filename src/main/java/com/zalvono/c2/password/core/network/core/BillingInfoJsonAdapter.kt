/*
 * Converts BillingInfo to and from JSON for Moshi. fromJson reads keys into nullable locals and
 * skips unknown ones. It builds the object only after the closing brace. toJson writes the same
 * four keys in a fixed order through the same delegate adapters.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BillingInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BillingInfo>() {
  /**
   * Index order is the contract with fromJson: selectName returns 0 for shipping_name through 3
   * for payment_methods, so reordering this list without the when branches mixes fields up.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shipping_name", "address", "ip",
      "payment_methods")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "shippingName")

  private val listOfPaymentAdapter: JsonAdapter<List<Payment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Payment::class.java), emptySet(),
      "paymentMethods")

  /**
   * Capacity 33 is the exact length: 21 characters of "GeneratedJsonAdapter(", 11 of "BillingInfo"
   * and 1 for ")".
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("BillingInfo").append(')') }

  public override fun fromJson(reader: JsonReader): BillingInfo {
    var shippingName: String? = null
    var address: String? = null
    var ip: String? = null
    var paymentMethods: List<Payment>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, while a JSON null throws at once. selectName
      // leaves an unknown name unread and returns -1, so the name and its value are skipped.
      when (reader.selectName(options)) {
        0 -> shippingName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shippingName", "shipping_name", reader)
        1 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
        2 -> ip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ip", "ip", reader)
        3 -> paymentMethods = listOfPaymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethods", "payment_methods", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs only after endObject, so a missing key is reported once the whole object is consumed;
    // {"shipping_name":"A"} fails on address, the first absent field checked.
    return BillingInfo(
        shippingName = shippingName ?: throw Util.missingProperty("shippingName", "shipping_name", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader),
        ip = ip ?: throw Util.missingProperty("ip", "ip", reader),
        paymentMethods = paymentMethods ?: throw Util.missingProperty("paymentMethods", "payment_methods", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BillingInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shipping_name")
    stringAdapter.toJson(writer, value_.shippingName)
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("ip")
    stringAdapter.toJson(writer, value_.ip)
    writer.name("payment_methods")
    listOfPaymentAdapter.toJson(writer, value_.paymentMethods)
    writer.endObject()
  }
}
