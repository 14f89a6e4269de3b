/*
 * Converts RespUserMetadataAllV1 to and from a JSON object with one required key, metadata. Its
 * value must be a JSON object and is decoded into a Map<String, Any> by Moshi's built-in map and
 * object adapters. Other keys are skipped, and a null or missing metadata value throws.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RespUserMetadataAllV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<RespUserMetadataAllV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("metadata")

    /**
     * Values in the map come back in Moshi's untyped forms: nested objects as maps, arrays as
     * lists, plus strings, booleans, and every number as a Double, so an integer 5 reads back as
     * 5.0.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    Any::class.java), emptySet(), "metadata")

    override fun toString(): String {
        return "GeneratedJsonAdapter(RespUserMetadataAllV1)"
    }

    override fun fromJson(reader: JsonReader): RespUserMetadataAllV1 {
        var metadata: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    metadata = mapOfStringAnyAdapter.fromJson(reader)
                    if (metadata == null) {
                        throw Util.unexpectedNull("metadata", "metadata", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RespUserMetadataAllV1(
                metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RespUserMetadataAllV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metadata")
        mapOfStringAnyAdapter.toJson(writer, value_.metadata)
        writer.endObject()
    }
}
