/*
 * Reads and writes ReqMaintainModeV1 as JSON, with "service" required and "expired" optional.
 * fromJson records in a bit mask whether "expired" appeared. If it did, the plain constructor is
 * called; if not, a constructor found by reflection is told to apply the Kotlin default.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReqMaintainModeV1JsonAdapter(moshi: Moshi) : JsonAdapter<ReqMaintainModeV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("service", "expired")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "service")

  /**
   * The boxed Long type lets this adapter read and write null for expired.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "expired")

  /**
   * Set on the first call that needs the defaults constructor and reused afterwards, so the
   * reflective lookup is not repeated.
   */
  @Volatile
  private var constructorRef: Constructor<ReqMaintainModeV1>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ReqMaintainModeV1)"

  override fun fromJson(reader: JsonReader): ReqMaintainModeV1 {
    var service: String? = null
    var expired: Long? = null
    // Bit 1 stands for expired, and a set bit asks the constructor to use that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> service = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service",
            "service", reader)
        1 -> {
          // A JSON null still counts as present: expired becomes null and the bit is cleared.
          expired = nullableLongAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: the input {"service":"a"} leaves mask0 at -1, which is not the cleared value, so
    // the else branch runs and expired takes its default.
    return if (mask0 == 0xfffffffd.toInt()) {
      ReqMaintainModeV1(
          service = service ?: throw Util.missingProperty("service", "service", reader),
          expired = expired
      )
    }
    else {
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<ReqMaintainModeV1> = this.constructorRef ?:
          ReqMaintainModeV1::class.java.getDeclaredConstructor(String::class.java,
              Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The arguments follow the looked-up signature: the two fields, then the mask, then null for
      // the marker parameter.
      localConstructor.newInstance(
          service ?: throw Util.missingProperty("service", "service", reader),
          expired,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReqMaintainModeV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("service")
    stringAdapter.toJson(writer, value_.service)
    writer.name("expired")
    nullableLongAdapter.toJson(writer, value_.expired)
    writer.endObject()
  }
}
