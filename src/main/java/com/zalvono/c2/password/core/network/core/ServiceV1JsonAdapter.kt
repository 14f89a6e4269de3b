/*
 * Converts ServiceV1 to and from a JSON object with two required string members, service and fqdn.
 * fromJson reads every member before building anything, so an absent or JSON-null member throws a
 * JsonDataException rather than producing a partial object. toJson writes both members in a fixed
 * order and refuses a null value.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ServiceV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "service",
        "fqdn",
    )


    /**
     * One String adapter serves both members because they share a type; the trailing argument only
     * names the property the lookup is for.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "service"
    )


    /**
     * Capacity 31 is the exact length of GeneratedJsonAdapter(ServiceV1): 21 + 9 + 1 characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ServiceV1").append(')')
    }

    override fun fromJson(reader: JsonReader): ServiceV1 {
        reader.beginObject()
        var service: String? = null
        var fqdn: String? = null
        while (reader.hasNext()) {
            // selectName returns the matched name's index in options, so 0 is service and 1 is
            // fqdn. -1 is an unlisted name. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> service = stringAdapter.fromJson(reader) ?: throw unexpectedNull("service",
                    "service", reader)
                1 -> fqdn = stringAdapter.fromJson(reader) ?: throw unexpectedNull("fqdn", "fqdn",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, after the whole object is consumed; an explicit null was
        // already rejected inside the loop.
        return ServiceV1(
            service = service ?: throw missingProperty("service", "service", reader),
            fqdn = fqdn ?: throw missingProperty("fqdn", "fqdn", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServiceV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)
        writer.name("fqdn")
        stringAdapter.toJson(writer, value_.fqdn)
        writer.endObject()
    }
}
