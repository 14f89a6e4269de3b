/*
 * Reads and writes Metadata as a JSON object through Moshi, using one nullable-string adapter for
 * all three utm_ keys. fromJson accepts keys in any order and skips unknown ones. It records which
 * fields were present in a bitmask, and that mask chooses between the plain constructor and a
 * defaults constructor that is looked up by reflection and cached. toJson writes all three keys in
 * a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Metadata>() {
  /**
   * selectName returns a name's index in this list, so this order must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("utm_campaign", "utm_medium",
      "utm_source")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "utmCampaign")

  @Volatile
  private var constructorRef: Constructor<Metadata>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Metadata").append(')') }

  override fun fromJson(reader: JsonReader): Metadata {
    var utmCampaign: String? = null
    var utmMedium: String? = null
    var utmSource: String? = null
    // Every bit starts set, and reading a key clears its bit: campaign is bit 0, medium bit 1 and
    // source bit 2. A bit still set later means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          utmCampaign = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          utmMedium = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          utmSource = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all three keys were seen, -1 with bits 0–2 cleared is 0xfffffff8, and the plain
    // constructor is used. With only utm_source present, the mask is 0xfffffffb and the reflective
    // path below runs instead.
    if (mask0 == 0xfffffff8.toInt()) {
      return Metadata(
          utmCampaign,
          utmMedium,
          utmSource
      )
    }
    val localConstructor: Constructor<Metadata> = this.constructorRef ?:
        Metadata::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        utmCampaign,
        utmMedium,
        utmSource,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Metadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("utm_campaign")
    nullableStringAdapter.toJson(writer, value_.utmCampaign)
    writer.name("utm_medium")
    nullableStringAdapter.toJson(writer, value_.utmMedium)
    writer.name("utm_source")
    nullableStringAdapter.toJson(writer, value_.utmSource)
    writer.endObject()
  }
}
