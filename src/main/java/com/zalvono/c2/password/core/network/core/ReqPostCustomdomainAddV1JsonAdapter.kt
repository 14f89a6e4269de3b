/*
 * Reads and writes ReqPostCustomdomainAddV1 as a JSON object with the keys "domain" and
 * "service_region", handing the values to a String adapter and a ServiceRegion adapter taken from
 * the Moshi instance. fromJson accepts the keys in any order and skips unknown ones. It throws if
 * either key is missing or holds null. toJson writes both keys in a fixed order and refuses a null
 * object.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReqPostCustomdomainAddV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReqPostCustomdomainAddV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("domain", "service_region")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "domain")

  private val serviceRegionAdapter: JsonAdapter<ServiceRegion> =
      moshi.adapter(ServiceRegion::class.java, emptySet(), "serviceRegion")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ReqPostCustomdomainAddV1").append(')')
  }

  override fun fromJson(reader: JsonReader): ReqPostCustomdomainAddV1 {
    var domain: String? = null
    var serviceRegion: ServiceRegion? = null
    reader.beginObject()
    // If a key appears twice, the later value wins, because each match only reassigns the local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once, reporting both the Kotlin property and the JSON key; a
        // key that never appears is caught only after the object ends.
        0 -> domain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain",
            "domain", reader)
        1 -> serviceRegion = serviceRegionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("serviceRegion", "service_region", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both values are required: for {"domain":"x"}, serviceRegion is still null here, so
    // missingProperty is thrown and no object is built.
    return ReqPostCustomdomainAddV1(
        domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
        serviceRegion = serviceRegion ?: throw Util.missingProperty("serviceRegion",
            "service_region", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReqPostCustomdomainAddV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("domain")
    stringAdapter.toJson(writer, value_.domain)
    writer.name("service_region")
    serviceRegionAdapter.toJson(writer, value_.serviceRegion)
    writer.endObject()
  }
}
