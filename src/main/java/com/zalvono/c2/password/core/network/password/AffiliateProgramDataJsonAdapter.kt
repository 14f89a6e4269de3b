/*
 * Moshi adapter that reads and writes AffiliateProgramData as a one-field JSON object, skipping
 * unknown names and requiring sscid to be present and non-null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class AffiliateProgramDataJsonAdapter(moshi: Moshi) : JsonAdapter<AffiliateProgramData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sscid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "sscid")

    /**
     * The capacity 42 is 21 prefix characters, 20 of the class name and one for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AffiliateProgramData").append(')')
    }

    override fun fromJson(reader: JsonReader): AffiliateProgramData {
        var sscid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for sscid throws here, while an object lacking sscid gets
                    // through the loop and fails at construction as a missing property. With
                    // duplicate keys the last value wins.
                    sscid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sscid",
                        "sscid", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AffiliateProgramData(sscid ?: throw Util.missingProperty("sscid", "sscid",
            reader))
    }

    override fun toJson(writer: JsonWriter, value_: AffiliateProgramData?) {
        // A null value is rejected rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sscid")
        stringAdapter.toJson(writer, value_.sscid)
        writer.endObject()
    }
}
