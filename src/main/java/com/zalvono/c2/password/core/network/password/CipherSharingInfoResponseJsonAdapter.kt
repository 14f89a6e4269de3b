/*
 * Converts CipherSharingInfoResponse to and from a JSON object with keys data, data_version and
 * type. Reading collects each field into a nullable local and builds the object only after the
 * closing brace, so key order does not matter and a repeated key keeps its last value. Writing
 * emits the three keys in that fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CipherSharingInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CipherSharingInfoResponse>() {
    /**
     * The order of these keys fixes the indices 0, 1 and 2 that selectName returns in fromJson, so
     * reordering them without changing the when branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "data_version", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "data")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "dataVersion")

    /**
     * Capacity 47 is the exact length of the result: 21 characters for the prefix, 25 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CipherSharingInfoResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CipherSharingInfoResponse {
        var data: String? = null
        var dataVersion: Long? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { 
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> dataVersion = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataVersion", "data_version", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // A key given with an explicit null has already thrown above, while a key absent from the
        // object throws here instead.
        return CipherSharingInfoResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            dataVersion = dataVersion ?: throw Util.missingProperty("dataVersion", "data_version", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CipherSharingInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("data_version")
        longAdapter.toJson(writer, value_.dataVersion)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
