/*
 * Converts the JSON body of a custom-domain services response to and from
 * RespPostCustomdomainServicesV1. Each property has its own delegate adapter, obtained from the
 * Moshi instance at construction. fromJson walks the object's keys, matches each one against
 * options by position, and hands the value to the matching delegate. toJson writes the four keys
 * back in a fixed order. All four properties are required and non-null in both directions, and any
 * other keys are dropped on read.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RespPostCustomdomainServicesV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<RespPostCustomdomainServicesV1>() {
    /**
     * The order of these names fixes the index that selectName returns in fromJson: 0 is
     * service_region, 1 is siteinfo, 2 is services and 3 is domain. Reordering them without
     * changing the when branches would send values to the wrong delegate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("service_region",
        "siteinfo", "services", "domain")

    private val serviceRegionAdapter: JsonAdapter<ServiceRegion> =
            moshi.adapter(ServiceRegion::class.java, emptySet(), "serviceRegion")

    private val siteInfoAdapter: JsonAdapter<SiteInfo> =
            moshi.adapter(SiteInfo::class.java, emptySet(), "siteinfo")

    /**
     * Types.newParameterizedType builds the full List<ServiceV1> type so that Moshi can resolve an
     * adapter for the element class, which a bare List class would not carry.
     */
    private val listOfServiceV1Adapter: JsonAdapter<List<ServiceV1>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ServiceV1::class.java),
                    emptySet(), "services")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "domain")

    override fun toString(): String {
        return "GeneratedJsonAdapter(RespPostCustomdomainServicesV1)"
    }

    override fun fromJson(reader: JsonReader): RespPostCustomdomainServicesV1 {
        var serviceRegion: ServiceRegion? = null
        var siteinfo: SiteInfo? = null
        var services: List<ServiceV1>? = null
        var domain: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    serviceRegion = serviceRegionAdapter.fromJson(reader)
                    if (serviceRegion == null) {
                        // A key that is present with a JSON null is rejected here at once. A key
                        // that is absent is reported only after the whole object has been read.
                        throw Util.unexpectedNull("serviceRegion", "service_region", reader)
                    }
                }
                1 -> {
                    siteinfo = siteInfoAdapter.fromJson(reader)
                    if (siteinfo == null) {
                        throw Util.unexpectedNull("siteinfo", "siteinfo", reader)
                    }
                }
                2 -> {
                    services = listOfServiceV1Adapter.fromJson(reader)
                    if (services == null) {
                        throw Util.unexpectedNull("services", "services", reader)
                    }
                }
                3 -> {
                    domain = stringAdapter.fromJson(reader)
                    if (domain == null) {
                        throw Util.unexpectedNull("domain", "domain", reader)
                    }
                }
                -1 -> {
                    // An unknown key has both its name and its value skipped, so extra fields are
                    // ignored instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RespPostCustomdomainServicesV1(
                serviceRegion = serviceRegion ?: throw Util.missingProperty("serviceRegion",
                        "service_region", reader),
                siteinfo = siteinfo ?: throw Util.missingProperty("siteinfo", "siteinfo", reader),
                services = services ?: throw Util.missingProperty("services", "services", reader),
                domain = domain ?: throw Util.missingProperty("domain", "domain", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RespPostCustomdomainServicesV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("service_region")
        serviceRegionAdapter.toJson(writer, value_.serviceRegion)
        writer.name("siteinfo")
        siteInfoAdapter.toJson(writer, value_.siteinfo)
        writer.name("services")
        listOfServiceV1Adapter.toJson(writer, value_.services)
        writer.name("domain")
        stringAdapter.toJson(writer, value_.domain)
        writer.endObject()
    }
}
