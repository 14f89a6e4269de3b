/*
 * Converts JSON objects to and from RespOtpSendV1, where token and identity_code may each be null
 * or absent. While reading, mask0 records which keys appeared: it starts with every bit set, and
 * each key clears its own bit. If both keys were seen, the primary constructor is called directly.
 * Otherwise the defaults constructor is found once by reflection, cached, and passed the mask so
 * that absent properties take their declared defaults.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RespOtpSendV1JsonAdapter(moshi: Moshi) : JsonAdapter<RespOtpSendV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "identity_code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  /**
   * Volatile so a constructor looked up on one thread is seen by others; threads that race may
   * each repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RespOtpSendV1>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RespOtpSendV1").append(')') }

  public override fun fromJson(reader: JsonReader): RespOtpSendV1 {
    var token: String? = null
    var identityCode: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          identityCode = nullableStringAdapter.fromJson(reader)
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
    // Example: with both keys present, mask0 goes from -1 to 0xfffffffe to 0xfffffffc and takes
    // this branch. With only token present, it stays 0xfffffffe, and the set bit 1 tells the
    // defaults constructor to use the default for identityCode.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are present.
      return RespOtpSendV1(
          token = token,
          identityCode = identityCode
      )
    }
    // Reflectively invoke the synthetic defaults constructor.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<RespOtpSendV1> = this.constructorRef ?:
        RespOtpSendV1::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    return localConstructor.newInstance(
        token,
        identityCode,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RespOtpSendV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("identity_code")
    nullableStringAdapter.toJson(writer, value_.identityCode)
    writer.endObject()
  }
}
