package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class ReqPostHostVerifyV1JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReqPostHostVerifyV1>() {
    /**
     * Branch numbers in fromJson are positions in this list, so a new name needs a matching branch
     * at the same index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("domain", "service_region",
            "hostname")

    /**
     * One String adapter serves both domain and hostname; "domain" only labels error text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "domain")

    private val serviceRegionAdapter: JsonAdapter<ServiceRegion> =
            moshi.adapter(ServiceRegion::class.java, emptySet(), "serviceRegion")

    /**
     * 21 + 19 + 1 = 41 characters, the exact length of the built string.
     */
    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("ReqPostHostVerifyV1").append(')') }

    public override fun fromJson(reader: JsonReader): ReqPostHostVerifyV1 {
        var domain: String? = null
        var serviceRegion: ServiceRegion? = null
        var hostname: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> domain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain",
                        "domain", reader)

                1 -> serviceRegion = serviceRegionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("serviceRegion", "service_region", reader)

                2 -> hostname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hostname", "hostname", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the key and skipValue the whole
                    // value, nested objects included, so the reader stays aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReqPostHostVerifyV1(
            domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
            serviceRegion = serviceRegion ?: throw Util.missingProperty("serviceRegion",
                    "service_region", reader),
            hostname = hostname ?: throw Util.missingProperty("hostname", "hostname", reader)
        )
    }

    /**
     * Every property is non-null, so all three keys are always written, in this fixed order.
     */
    public override fun toJson(writer: JsonWriter, value_: ReqPostHostVerifyV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("domain")
        stringAdapter.toJson(writer, value_.domain)
        writer.name("service_region")
        serviceRegionAdapter.toJson(writer, value_.serviceRegion)
        writer.name("hostname")
        stringAdapter.toJson(writer, value_.hostname)
        writer.endObject()
    }
}
