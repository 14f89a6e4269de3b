/*
 * Converts ReqOtpVerifyV1 to and from a JSON object with the keys "token" and "otp_code", reading
 * and writing both values through one nullable String adapter obtained from the Moshi instance.
 * fromJson records in a bit mask which keys actually appeared. When both appeared it calls the
 * ordinary constructor. Otherwise it looks up, caches and invokes a constructor that also takes
 * the mask, so the missing properties are filled with defaults. toJson writes both names in a
 * fixed order and rejects a null object.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReqOtpVerifyV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReqOtpVerifyV1>() {
  /**
   * Index 0 is token and 1 is otp_code; the when branches in fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "otp_code")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "token")

  /**
   * Caches the reflective lookup so it normally happens once per adapter; racing first calls may
   * each look it up, and either result is stored.
   */
  @Volatile
  private var constructorRef: Constructor<ReqOtpVerifyV1>? = null

  /**
   * The capacity 36 equals the length of the resulting text,
   * "GeneratedJsonAdapter(ReqOtpVerifyV1)".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ReqOtpVerifyV1").append(')')
  }

  override fun fromJson(reader: JsonReader): ReqOtpVerifyV1 {
    var token: String? = null
    var otpCode: String? = null
    // Each bit still set marks a property that was absent and takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so the null is kept rather than replaced
          // by a default.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          otpCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 and 1 cleared is -4, meaning both keys were seen; with only "token" present
    // the mask is -2, and the next branch runs.
    if (mask0 == -4) {
      return ReqOtpVerifyV1(
          token = token,
          otpCode = otpCode
      )
    } else {
      // Use the synthetic defaults constructor so absent properties keep their default values.
      val localConstructor: Constructor<ReqOtpVerifyV1> = this.constructorRef
          ?: ReqOtpVerifyV1::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          token,
          otpCode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReqOtpVerifyV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("otp_code")
    nullableStringAdapter.toJson(writer, value_.otpCode)
    writer.endObject()
  }
}
