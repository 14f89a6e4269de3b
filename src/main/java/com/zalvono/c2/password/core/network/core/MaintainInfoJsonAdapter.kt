/*
 * Converts MaintainInfo to and from a JSON object with the keys "maintain" and "expired", using
 * value adapters taken from the Moshi instance passed in. fromJson collects fields in any order
 * and skips unknown keys. It then builds the object directly when "expired" was present, or
 * through a cached reflected defaults constructor when it was absent. toJson writes both keys
 * every time.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MaintainInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MaintainInfo>() {
  /**
   * selectName returns the position of the key in this list, so the when branches in fromJson
   * depend on this order: 0 is maintain and 1 is expired.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("maintain", "expired")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "maintain")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "expired")

  @Volatile
  private var constructorRef: Constructor<MaintainInfo>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MaintainInfo").append(')') }

  public override fun fromJson(reader: JsonReader): MaintainInfo {
    var maintain: Boolean? = null
    var expired: Long? = null
    // All bits set asks for every default. Reading "expired" clears bit 1 (0xfffffffd is ~2) for
    // the second parameter. Example: {"maintain":true} leaves -1 and takes the reflected path,
    // while adding "expired":5 gives 0xfffffffd and the direct call.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          maintain = booleanAdapter.fromJson(reader)
          if (maintain == null) throw Util.unexpectedNull("maintain", "maintain", reader)
        }
        1 -> {
          expired = nullableLongAdapter.fromJson(reader)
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
    return if (mask0 == 0xfffffffd.toInt()) {
      MaintainInfo(
          maintain = maintain ?: throw Util.missingProperty("maintain", "maintain", reader),
          expired = expired
      )
    } else {
      // The defaults constructor takes the two properties, then the Int mask, then a marker passed
      // as null. It is stored in the volatile field so later parses skip the lookup.
      val localConstructor: Constructor<MaintainInfo> = this.constructorRef ?:
          MaintainInfo::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          maintain ?: throw Util.missingProperty("maintain", "maintain", reader),
          expired,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MaintainInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maintain")
    booleanAdapter.toJson(writer, value_.maintain)
    writer.name("expired")
    nullableLongAdapter.toJson(writer, value_.expired)
    writer.endObject()
  }
}
