/*
 * Converts ResponseTosResponse to and from a JSON object with one required key, "data". That value
 * goes through a TosResponse adapter fetched from Moshi when this adapter is constructed. Reading
 * consumes the whole object and skips unknown keys along with their values, so extra fields are
 * ignored.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseTosResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseTosResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val tosResponseAdapter: JsonAdapter<TosResponse> =
        moshi.adapter(TosResponse::class.java, emptySet(), "data")

    /**
     * 41 is the exact length: 21 characters up to '(', 19 for the type name, and 1 for ')'.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ResponseTosResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ResponseTosResponse {
        var data_: TosResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "data" appears more than once, the last value wins; a null value throws.
                0 -> data_ = tosResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResponseTosResponse(
                data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResponseTosResponse?) {
        // Null values must be handled by a nullSafe() wrapper, not here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        tosResponseAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
