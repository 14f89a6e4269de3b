/*
 * Converts GetHostsV1Response to and from a JSON object holding one host_account_id string.
 * fromJson walks the object's names, matching each against options by index and skipping unknown
 * ones, then builds the response only after endObject. toJson writes the same single key. The
 * string adapter is looked up from the Moshi instance once, at construction, and serves both
 * directions.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetHostsV1ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetHostsV1Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("host_account_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "hostAccountId")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GetHostsV1Response").append(')')
    }

    override fun fromJson(reader: JsonReader): GetHostsV1Response {
        var hostAccountId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, and a repeated key keeps only the last value
                // read.
                0 -> hostAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostAccountId", "host_account_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, missingProperty throws instead of building a response.
        return GetHostsV1Response(
            hostAccountId = hostAccountId ?: throw Util.missingProperty("hostAccountId", "host_account_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetHostsV1Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("host_account_id")
        stringAdapter.toJson(writer, value_.hostAccountId)
        writer.endObject()
    }
}
