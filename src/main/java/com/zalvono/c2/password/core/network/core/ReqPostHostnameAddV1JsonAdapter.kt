package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class ReqPostHostnameAddV1JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReqPostHostnameAddV1>() {
    /**
     * Positions 0 to 4 here are the branch numbers in fromJson; a reorder must move both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("domain", "service_region",
            "hostname", "service", "service_url")

    /**
     * Shared by domain, hostname and service_url; the "domain" label only reaches error text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "domain")

    private val serviceRegionAdapter: JsonAdapter<ServiceRegion> =
            moshi.adapter(ServiceRegion::class.java, emptySet(), "serviceRegion")

    private val customDomainC2ServiceAdapter: JsonAdapter<CustomDomainC2Service> =
            moshi.adapter(CustomDomainC2Service::class.java, emptySet(), "service")

    /**
     * 21 + 20 + 1 = 42, the exact length of the built string.
     */
    public override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ReqPostHostnameAddV1").append(')') }

    public override fun fromJson(reader: JsonReader): ReqPostHostnameAddV1 {
        var domain: String? = null
        var serviceRegion: ServiceRegion? = null
        var hostname: String? = null
        var service: CustomDomainC2Service? = null
        var serviceUrl: String? = null

        // Keys may come in any order, so each is held in a nullable local until endObject, since
        // the constructor needs all five.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> domain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain",
                        "domain", reader)

                1 -> serviceRegion = serviceRegionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("serviceRegion", "service_region", reader)

                2 -> hostname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hostname", "hostname", reader)

                3 -> service = customDomainC2ServiceAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("service", "service", reader)

                4 -> serviceUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "serviceUrl", "service_url", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Absent keys fail here with missingProperty, naming both the Kotlin property and the JSON
        // key; explicit nulls failed earlier with unexpectedNull.
        reader.endObject()
        return ReqPostHostnameAddV1(
            domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
            serviceRegion = serviceRegion ?: throw Util.missingProperty("serviceRegion",
                    "service_region", reader),
            hostname = hostname ?: throw Util.missingProperty("hostname", "hostname", reader),
            service = service ?: throw Util.missingProperty("service", "service", reader),
            serviceUrl = serviceUrl ?: throw Util.missingProperty("serviceUrl", "service_url",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ReqPostHostnameAddV1?) {
        // Null is refused rather than written as JSON null; callers that want null output wrap the
        // adapter with nullSafe().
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
        writer.name("service")
        customDomainC2ServiceAdapter.toJson(writer, value_.service)
        writer.name("service_url")
        stringAdapter.toJson(writer, value_.serviceUrl)
        writer.endObject()
    }
}
