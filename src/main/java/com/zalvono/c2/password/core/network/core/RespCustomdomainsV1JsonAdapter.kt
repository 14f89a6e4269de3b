/*
 * Converts RespCustomdomainsV1 to and from a JSON object whose single data key holds an array. The
 * array elements are handled by the adapter Moshi supplies for List<RespCustomdomainV1>. That
 * adapter is resolved once through Types.newParameterizedType, so each element goes through
 * RespCustomdomainV1's own adapter and its required-field checks.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RespCustomdomainsV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<RespCustomdomainsV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The parameterized type keeps the element type, so Moshi can build a typed list adapter
     * instead of one for a raw List.
     */
    private val listOfRespCustomdomainV1Adapter: JsonAdapter<List<RespCustomdomainV1>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            RespCustomdomainV1::class.java), emptySet(), "data")

    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("RespCustomdomainsV1")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): RespCustomdomainsV1 {
        var data: List<RespCustomdomainV1>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = listOfRespCustomdomainV1Adapter.fromJson(reader) ?: throw
                        // Errors name the property data_ against the JSON key data. A JSON null
                        // throws here, while a missing key throws only after endObject.
                        Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RespCustomdomainsV1(data ?: throw Util.missingProperty("data_", "data", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: RespCustomdomainsV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // An empty list is written as an empty array, not skipped.
        listOfRespCustomdomainV1Adapter.toJson(writer, value_.`data`)
        writer.endObject()
    }
}
