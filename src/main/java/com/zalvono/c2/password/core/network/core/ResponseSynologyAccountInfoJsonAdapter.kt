/*
 * Reads and writes ResponseSynologyAccountInfo as a JSON object {"data": ...}, handing the inner
 * value to a SynologyAccountInfo adapter that is fetched from Moshi once, in the constructor, and
 * reused in both directions. fromJson walks the object's keys a single time, keeps the last "data"
 * value it sees, skips all other keys, and builds the result only after the object closes. toJson
 * writes that one key back.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseSynologyAccountInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseSynologyAccountInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val synologyAccountInfoAdapter: JsonAdapter<SynologyAccountInfo> =
            moshi.adapter(SynologyAccountInfo::class.java,
            emptySet(), "data")

    /**
     * Capacity 49 is the exact length of the result: 21 characters up to and including '(', 27 for
     * the type name, and 1 for ')'.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ResponseSynologyAccountInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ResponseSynologyAccountInfo {
        var data_: SynologyAccountInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "data" throws at once instead of leaving data_ unset.
                    data_ = synologyAccountInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "data" never appeared, data_ is still null and this throws, so the result never holds
        // a null.
        return ResponseSynologyAccountInfo(
                data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResponseSynologyAccountInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        synologyAccountInfoAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
