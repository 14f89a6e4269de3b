/*
 * Converts between JSON objects and CoreRouteSiteinfoSiteInfo, reading the six keys in any order
 * and skipping unknown ones. site, url, can_terminated and services must be present and non-null,
 * while billing and subscriptions may be missing or null. fromJson records which optional keys it
 * saw as cleared bits in a mask. That mask chooses between the plain constructor and a
 * reflectively found defaults constructor, which is cached in constructorRef.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoreRouteSiteinfoSiteInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreRouteSiteinfoSiteInfo>() {
  /**
   * The order of these names fixes the indexes selectName returns, so it must match the branches
   * in fromJson and the bit positions cleared in the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("site", "url", "can_terminated",
      "services", "billing", "subscriptions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "site")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "canTerminated")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "services")

  private val nullableBillingInfoAdapter: JsonAdapter<BillingInfo?> =
      moshi.adapter(BillingInfo::class.java, emptySet(), "billing")

  /**
   * The same kind of adapter as anyAdapter; only the missing null check in fromJson lets
   * subscriptions be null while services may not.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "subscriptions")

  /**
   * Filled on the first fromJson call that needs the defaults constructor and reused afterwards;
   * volatile so other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<CoreRouteSiteinfoSiteInfo>? = null

  /**
   * The capacity 47 is the exact output length: 21 characters for the prefix, 25 for the class
   * name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CoreRouteSiteinfoSiteInfo").append(')') }

  override fun fromJson(reader: JsonReader): CoreRouteSiteinfoSiteInfo {
    reader.beginObject()
    var site: String? = null
    var url: String? = null
    var canTerminated: Boolean? = null
    var services: Any? = null
    var billing: BillingInfo? = null
    var subscriptions: Any? = null
    // All bits start set, and each optional key that is read clears its own bit, bit 4 for billing
    // and bit 5 for subscriptions. A bit still set means that parameter should take its Kotlin
    // default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          site = stringAdapter.fromJson(reader)
          if (site == null) {
            throw Util.unexpectedNull("site", "site", reader)
          }
        }
        1 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
        }
        2 -> {
          canTerminated = booleanAdapter.fromJson(reader)
          if (canTerminated == null) {
            throw Util.unexpectedNull("canTerminated", "can_terminated", reader)
          }
        }
        3 -> {
          services = anyAdapter.fromJson(reader)
          if (services == null) {
            throw Util.unexpectedNull("services", "services", reader)
          }
        }
        4 -> {
          billing = nullableBillingInfoAdapter.fromJson(reader)
          // This bit is cleared even when the JSON value is an explicit null, so null is passed on
          // instead of the default.
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          subscriptions = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    @Suppress("UNCHECKED_CAST")
    return if (mask0 == 0xffffffcf.toInt()) {
      CoreRouteSiteinfoSiteInfo(
              site = site ?: throw Util.missingProperty("site", "site", reader),
              url = url ?: throw Util.missingProperty("url", "url", reader),
              canTerminated = canTerminated ?: throw Util.missingProperty("canTerminated",
                  "can_terminated", reader),
              services = services ?: throw Util.missingProperty("services", "services", reader),
              billing = billing,
              subscriptions = subscriptions
          )
    } else {
      // This is the Kotlin synthetic defaults constructor: the six fields, then the Int mask, then
      // a marker parameter that receives null.
      val localConstructor: Constructor<CoreRouteSiteinfoSiteInfo> = this.constructorRef ?:
          CoreRouteSiteinfoSiteInfo::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Any::class.java, BillingInfo::class.java,
          Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          site ?: throw Util.missingProperty("site", "site", reader),
          url ?: throw Util.missingProperty("url", "url", reader),
          canTerminated ?: throw Util.missingProperty("canTerminated", "can_terminated", reader),
          services ?: throw Util.missingProperty("services", "services", reader),
          billing, // Optional parameter, null is fine
          subscriptions, // Optional parameter, null is fine
          mask0,
          null // Optional parameter, null is fine
      )
    }
  }

  /**
   * Writes all six keys in a fixed order, passing the nullable fields through their nullable
   * adapters.
   */
  override fun toJson(writer: JsonWriter, value_: CoreRouteSiteinfoSiteInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("site")
    stringAdapter.toJson(writer, value_.site)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("can_terminated")
    booleanAdapter.toJson(writer, value_.canTerminated)
    writer.name("services")
    anyAdapter.toJson(writer, value_.services)
    writer.name("billing")
    nullableBillingInfoAdapter.toJson(writer, value_.billing)
    writer.name("subscriptions")
    nullableAnyAdapter.toJson(writer, value_.subscriptions)
    writer.endObject()
  }
}
