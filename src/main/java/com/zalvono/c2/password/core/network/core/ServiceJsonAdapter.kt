/*
 * Converts Service to and from a JSON object with the keys "service" and "fqdn", both required
 * strings. One String adapter from Moshi serves both fields, since they share a type and carry no
 * qualifier annotations. fromJson accepts the keys in any order and skips unknown ones. It checks
 * for missing keys only after the object closes, and "service" is checked first, so an object
 * holding only {"fqdn":"x"} fails naming "service". toJson always writes "service" before "fqdn".
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Service>() {
    /**
     * selectName returns the position in this list: 0 for "service", 1 for "fqdn", and -1 for
     * anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("service", "fqdn")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "service")

    /**
     * 29 is 21 for the text up to '(', plus 7 for "Service", plus 1 for ')'.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Service").append(')')
    }

    override fun fromJson(reader: JsonReader): Service {
        var service: String? = null
        var fqdn: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    service = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service", "service",
                            reader)
                }
                1 -> {
                    fqdn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fqdn", "fqdn", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Service(
                service = service ?: throw Util.missingProperty("service", "service", reader),
                fqdn = fqdn ?: throw Util.missingProperty("fqdn", "fqdn", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Service?) {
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
