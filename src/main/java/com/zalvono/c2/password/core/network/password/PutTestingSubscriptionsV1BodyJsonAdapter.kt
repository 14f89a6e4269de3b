/*
 * Converts between JSON objects and PutTestingSubscriptionsV1Body, mapping four snake_case keys to
 * the four constructor arguments. fromJson records in a bit mask which keys appeared, then calls
 * either the plain constructor or a cached reflective defaults constructor. toJson writes all four
 * keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * // JSON serializer for PutTestingSubscriptionsV1Body
 * val jsonAdapter = PutTestingSubscriptionsV1BodyJsonAdapter(moshi)
 * ```
 */
class PutTestingSubscriptionsV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutTestingSubscriptionsV1Body>() {
  /**
   * The key order fixes what selectName returns: cancel_trial is 0 through status at 3, matching
   * the branches in fromJson and mask bits 0 to 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "cancel_trial",
      "expired_at",
      "handle_expired_subscription",
      "status",
  )

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "cancelTrial")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "expiredAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<PutTestingSubscriptionsV1Body>? = null

  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("PutTestingSubscriptionsV1Body").append(')')
  }

  override fun fromJson(reader: JsonReader): PutTestingSubscriptionsV1Body {
    var cancelTrial: Boolean? = null
    var expiredAt: Long? = null
    var handleExpiredSubscription: Boolean? = null
    var status: String? = null
    // Starts as all ones, and each key seen clears its bit, so a bit still set tells the defaults
    // constructor to use that argument's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cancelTrial = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          expiredAt = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          handleExpiredSubscription = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 3 are all clear only when every key appeared. Example: a body with only status
    // gives -1 and 0xfffffff7 = 0xfffffff7, so bits 0 to 2 stay set and the first three arguments
    // take their defaults. A key sent as JSON null still clears its bit, so the null replaces the
    // default.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return PutTestingSubscriptionsV1Body(
          cancelTrial = cancelTrial,
          expiredAt = expiredAt,
          handleExpiredSubscription = handleExpiredSubscription,
          status = status
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PutTestingSubscriptionsV1Body> = this.constructorRef ?:
          PutTestingSubscriptionsV1Body::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          Long::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the marker parameter of the synthetic constructor.
      return localConstructor.newInstance(
          cancelTrial,
          expiredAt,
          handleExpiredSubscription,
          status,
          mask0,
          null
      )
    }
  }

  /**
   * Every key is written, even for null values; the writer then keeps or drops each null according
   * to its serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PutTestingSubscriptionsV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cancel_trial")
    nullableBooleanAdapter.toJson(writer, value_.cancelTrial)
    writer.name("expired_at")
    nullableLongAdapter.toJson(writer, value_.expiredAt)
    writer.name("handle_expired_subscription")
    nullableBooleanAdapter.toJson(writer, value_.handleExpiredSubscription)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
