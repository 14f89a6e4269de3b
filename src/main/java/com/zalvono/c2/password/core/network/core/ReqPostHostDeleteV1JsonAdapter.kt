/*
 * Moshi adapter for ReqPostHostDeleteV1 that reads and writes its three required keys. fromJson
 * collects values into nullable locals while scanning the object, then checks after endObject that
 * each key was seen. toJson writes domain, service_region and hostname in that order. Two delegate
 * adapters do the value work: one serves both strings and the other serves the region.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReqPostHostDeleteV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReqPostHostDeleteV1>() {
    /**
     * selectName returns 0 to 2 for these keys in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("domain", "service_region",
        "hostname")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "domain")

    /**
     * ServiceRegion values are read and written entirely by whatever adapter Moshi supplies for
     * that type.
     */
    private val serviceRegionAdapter: JsonAdapter<ServiceRegion> =
        moshi.adapter(ServiceRegion::class.java, emptySet(), "serviceRegion")

    /**
     * The capacity of 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ReqPostHostDeleteV1").append(')') }

    override fun fromJson(reader: JsonReader): ReqPostHostDeleteV1 {
        var domain: String? = null
        var serviceRegion: ServiceRegion? = null
        var hostname: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds a JSON null fails here with unexpectedNull,
                // which names both the Kotlin property and the JSON key.
                0 -> domain = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("domain", "domain", reader)
                1 -> serviceRegion = serviceRegionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("serviceRegion", "service_region", reader)
                2 -> hostname = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hostname", "hostname", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so construction fails with
        // missingProperty. For example, an object with only domain and hostname fails on
        // service_region.
        return ReqPostHostDeleteV1(
            domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
            serviceRegion = serviceRegion ?: throw Util.missingProperty("serviceRegion",
                "service_region", reader),
            hostname = hostname ?: throw Util.missingProperty("hostname", "hostname", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReqPostHostDeleteV1?) {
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
