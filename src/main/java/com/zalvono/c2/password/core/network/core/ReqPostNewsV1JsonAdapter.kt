/*
 * Reads and writes ReqPostNewsV1 as a JSON object with a single key, data, and hands the list
 * itself to a Moshi adapter for List<NewsWithDetailV1>. fromJson skips unknown keys and throws if
 * data is null or absent. toJson throws when given a null value.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReqPostNewsV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReqPostNewsV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The parameterized type keeps the element type, so Moshi resolves element adapters for
     * NewsWithDetailV1 rather than treating the value as a raw list.
     */
    private val listOfNewsWithDetailV1Adapter: JsonAdapter<List<NewsWithDetailV1>> =
            moshi.adapter<List<NewsWithDetailV1>>(Types.newParameterizedType(List::class.java,
            NewsWithDetailV1::class.java), emptySet(), "data")

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("ReqPostNewsV1").append(')') }

    override fun fromJson(reader: JsonReader): ReqPostNewsV1 {
        var data: List<NewsWithDetailV1>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated data key replaces the earlier list. The error names the property
                // data_ and the JSON key data.
                0 -> data = this.listOfNewsWithDetailV1Adapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the direct constructor call is needed here, because data has no default value.
        return ReqPostNewsV1(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReqPostNewsV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.listOfNewsWithDetailV1Adapter.toJson(writer, value.data)
        writer.endObject()
    }
}
